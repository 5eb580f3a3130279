/*
 * Supplies a fragment pager with its practice tabs: flash cards, a test and rewriting. Each new
 * tab gets the same selected-kana list in its arguments under "selectedList", and the tab
 * fragments read it back in their onCreate.
 */
package com.talteno.confusingkana.ui.practicemode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talteno.confusingkana.model.SeparateKana;

import java.io.Serializable;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab count reported to the pager. It is stored as given and not checked against the three
     * positions getItem can build.
     */
    int                 mNumOfTabs;
    private List<SeparateKana> separateKanaList;

    public PagerAdapter(FragmentManager fm, int NumOfTabs, List<SeparateKana> separateKanaList) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.separateKanaList = separateKanaList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment tabFragment = null;
        Bundle bundle = new Bundle();
        // The cast requires the List given to the constructor to be a Serializable implementation
        // such as ArrayList; otherwise it throws ClassCastException.
        bundle.putSerializable("selectedList", (Serializable) separateKanaList);
        switch (position) {
            case 0:
                tabFragment = new TabFragmentFlashCard();
                tabFragment.setArguments(bundle);
                break;
            case 1:
                TabFragmentTest tabTest = new TabFragmentTest();
                tabTest.setArguments(bundle);
                tabFragment = tabTest;
                break;
            case 2:
                TabFragmentWriteAgain tabWriteAgain = new TabFragmentWriteAgain();
                tabWriteAgain.setArguments(bundle);
                tabFragment = tabWriteAgain;
                break;
            // Any position above 2 returns null, so a count above 3 would hand the pager a null
            // fragment.
            default:
                break;
        }
        return tabFragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
