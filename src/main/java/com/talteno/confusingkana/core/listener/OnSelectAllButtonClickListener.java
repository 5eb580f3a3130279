/*
 * Select-all callback; BasicKanaActivity treats 1 as select all and any other value as clear.
 */
package com.talteno.confusingkana.core.listener;

public interface OnSelectAllButtonClickListener {
        void selectAllKana(int isClicked);
}
