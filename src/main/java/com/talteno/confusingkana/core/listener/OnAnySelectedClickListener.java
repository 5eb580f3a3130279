/*
 * Callback pair for adding or removing one selected SeparateKana from a selection.
 */
package com.talteno.confusingkana.core.listener;

import com.talteno.confusingkana.model.SeparateKana;

public interface OnAnySelectedClickListener {

    public void addKanaToList(SeparateKana kana);
    public void removeKanaFromList(SeparateKana kana);

}
