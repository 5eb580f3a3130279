/*
 * Declares a single no-argument, no-result callback for a menu button.
 */
package com.talteno.confusingkana.core.listener;

public interface OnMenuButtonClickListener {

    void removeAds();

}
