/*
 * Declares one callback taking an int activity code from a menu click.
 */
package com.talteno.confusingkana.core.listener;

public interface OnMenuClickListener {

    void goToActivity(int activityType);
}
