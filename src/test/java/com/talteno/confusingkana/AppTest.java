/*
 * Robolectric tests that drive the app through its real screens and read the kana database shipped
 * in assets. Each test builds a fresh home screen, taps a menu row, and follows every started
 * intent with next, so the list and practice activities get exactly the intent the app sent. The
 * list helper lays a RecyclerView out tall enough that child index equals adapter position, which
 * the cell and select-all helpers depend on. These static helpers are also imported by the
 * practice-screen tests.
 */
package com.talteno.confusingkana;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.ui.basickana.BasicKanaActivity;
import com.talteno.confusingkana.ui.home.HomeActivity;
import com.talteno.confusingkana.ui.practicemode.PracticeModeActivity;
import com.talteno.confusingkana.ui.practicemode.TabFragmentFlashCard;
import com.talteno.confusingkana.ui.practicemode.TabFragmentTest;
import com.talteno.confusingkana.ui.practicemode.TabFragmentWriteAgain;
import com.talteno.confusingkana.ui.similarkana.SimilarKanaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, the kana lists, picking kana and practice mode, each reached as the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Expected labels of the first ten menu rows in position order; positions 0 and 1 open
     * look-alike lists, 2 to 9 open basic lists.
     */
    static final String[] MENUS = {"Confusing Hiragana Letters *", "Confusing Katakana Letters *",
            "Hiragana", "Hiragana With Diacritics", "Hiragana With Combination",
            "Hiragana With Combination and Diacritics", "Katakana", "Katakana With Diacritics",
            "Katakana With Combination", "Katakana With Combination and Diacritics"};

    /** Lays a list out tall enough that every row is bound. */
    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A 20000-pixel-high layout with no scrolling binds every row, so getChildAt(i) is row i
        // and the last child is the list's final row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    static String text(View parent, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String title(AppCompatActivity activity) {
        // Screens set their title in the custom action-bar view's txtTitle, not the built-in
        // title, so it is read from there.
        return text(activity.getSupportActionBar().getCustomView(), R.id.txtTitle);
    }

    /** Starts the activity that the given one has just asked for, with the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started, and null makes the following line throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views are ready
        // to read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the menu row at the given position on a new home screen and opens its list. */
    static <T extends Activity> T openMenu(int position, Class<T> type) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        list(home, R.id.recyclerViewMenu).getChildAt(position).findViewById(R.id.relayMenu).performClick();
        return next(home, type);
    }

    static View cell(Activity kanaList, int row, int cellId) {
        return list(kanaList, R.id.rviewBasicKana).getChildAt(row).findViewById(cellId);
    }

    static void selectAll(Activity kanaList) {
        RecyclerView list = list(kanaList, R.id.rviewBasicKana);
        // The last child is the select-all row; clicking the row itself toggles it.
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    static String selectAllLabel(Activity kanaList) {
        RecyclerView list = list(kanaList, R.id.rviewBasicKana);
        // That row is itself a TextView, and its label flips between "SELECT ALL" and "Unselect
        // All".
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }

    static PracticeModeActivity practice(Activity kanaList) {
        kanaList.findViewById(R.id.fab).performClick();
        return next(kanaList, PracticeModeActivity.class);
    }

    @SuppressWarnings("unchecked")
    static List<SeparateKana> picked(Activity kanaList) {
        // Each call clicks the button again and starts a new practice activity, so it reflects the
        // selection at that moment and uses up the intent.
        return (List<SeparateKana>) practice(kanaList).getIntent().getSerializableExtra("selectedList");
    }

    /** Selects the tab that shows the given fragment and returns that fragment's view. */
    static View tab(PracticeModeActivity practice, int position, Class<? extends Fragment> type) {
        ((TabLayout) practice.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Runs the pending main-looper work so the pager's fragment for the selected tab is
        // attached before the search below.
        shadowOf(practice.getMainLooper()).idle();
        // The pager can also hold neighbouring pages, so the fragment is found by type rather than
        // by position.
        for (Fragment fragment : practice.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int background(View view) {
        // Gives the drawable resource id the background was created from, so tests compare it with
        // R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeShowsMenusExplanationAndRemoveAds() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("Confu Kana", title(home));
        RecyclerView menu = list(home, R.id.recyclerViewMenu);
        // Twelve rows: the ten menus, then the explanation row at 10 and the remove-ads row at 11.
        assertEquals(12, menu.getChildCount());
        for (int i = 0; i < MENUS.length; i++) {
            assertEquals(MENUS[i], text(menu.getChildAt(i), R.id.txtMenu));
        }
        assertTrue(text(menu.getChildAt(10), R.id.txtExplain).startsWith("* is similar"));
        menu.getChildAt(11).findViewById(R.id.btnRemoveAds).performClick();
        assertEquals("Remove Ads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRowsOpenTheirListsFromTheDatabase() {
        // Position 2 is "Hiragana", so the first row reads あ through o.
        BasicKanaActivity hiragana = openMenu(2, BasicKanaActivity.class);
        assertEquals("Basic Hiragana", title(hiragana));
        View firstRow = list(hiragana, R.id.rviewBasicKana).getChildAt(0);
        assertEquals("あ", text(firstRow, R.id.txtKanaJapan));
        assertEquals("o", text(firstRow, R.id.txtKanaReading5));
        // Row 7 holds ゆ in its third cell while the second cell is hidden, so empty slots stay out
        // of sight.
        View yaRow = list(hiragana, R.id.rviewBasicKana).getChildAt(7);
        assertEquals("ゆ", text(yaRow, R.id.txtKanaJapan3));
        assertEquals(View.INVISIBLE, yaRow.findViewById(R.id.bgKana2).getVisibility());
        assertEquals(View.VISIBLE, yaRow.findViewById(R.id.bgKana3).getVisibility());

        // Position 1 is the katakana look-alike list; its first row carries the "Group 1" header.
        SimilarKanaActivity similar = openMenu(1, SimilarKanaActivity.class);
        assertEquals("Similar Katakana", title(similar));
        View group = list(similar, R.id.rviewBasicKana).getChildAt(0);
        assertEquals("Group 1", text(group, R.id.txtGroupHeader));
        assertEquals("シ", text(group, R.id.txtKanaJapan));
        assertEquals("shi", text(group, R.id.txtKanaReading));
    }

    @Test
    public void tappedCellsAreSelectedAndUnselected() {
        // Position 6 is "Katakana"; row 1's second cell is キ, read "ki".
        BasicKanaActivity katakana = openMenu(6, BasicKanaActivity.class);
        View cell = cell(katakana, 1, R.id.bgKana2);
        cell.performClick();
        assertEquals(R.drawable.kana_background_touched, background(cell));
        List<SeparateKana> picked = picked(katakana);
        assertEquals(1, picked.size());
        assertEquals("キ", picked.get(0).getKana());
        assertEquals("ki", picked.get(0).getKanaReading());

        // A second tap on the same cell unpicks it and resets its background.
        cell.performClick();
        assertEquals(R.drawable.kana_background, background(cell));
        assertTrue(picked(katakana).isEmpty());
    }

    @Test
    public void selectAllPicksEveryKanaAndUnselectAllClears() {
        // Select all on the basic hiragana list picks 46 kana, and no picked entry holds the text
        // "isnull".
        BasicKanaActivity hiragana = openMenu(2, BasicKanaActivity.class);
        assertEquals("SELECT ALL", selectAllLabel(hiragana));
        selectAll(hiragana);
        assertEquals("Unselect All", selectAllLabel(hiragana));
        assertEquals(R.drawable.kana_background_touched, background(cell(hiragana, 10, R.id.bgKana)));
        List<SeparateKana> picked = picked(hiragana);
        assertEquals(46, picked.size());
        for (SeparateKana kana : picked) {
            assertNotEquals("isnull", kana.getKana());
        }

        // One cell unpicked after select all leaves the other 45.
        cell(hiragana, 0, R.id.bgKana).performClick();
        picked = picked(hiragana);
        assertEquals(45, picked.size());
        // After あ is unpicked it is no longer first, so the cell that was removed is the one taken
        // out.
        assertNotEquals("あ", picked.get(0).getKana());

        // With the label reading "Unselect All", the same row clears every pick.
        selectAll(hiragana);
        assertEquals("SELECT ALL", selectAllLabel(hiragana));
        assertEquals(R.drawable.kana_background, background(cell(hiragana, 10, R.id.bgKana)));
        assertTrue(picked(hiragana).isEmpty());
    }

    @Test
    public void eachCellHasItsOwnSelectionSlot() {
        // Position 0 is the hiragana look-alike list; only visible cells are tapped.
        SimilarKanaActivity similar = openMenu(0, SimilarKanaActivity.class);
        int[] cells = {R.id.bgKana, R.id.bgKana2, R.id.bgKana3};
        // Every cell of the first three groups is picked once; two cells sharing a slot would
        // unpick each other.
        for (int row = 0; row < 3; row++) {
            for (int cellId : cells) {
                if (cell(similar, row, cellId).getVisibility() == View.VISIBLE) {
                    cell(similar, row, cellId).performClick();
                }
            }
        }
        // Seven is the number of visible cells across the first three groups.
        assertEquals(7, picked(similar).size());
        // A fresh bind shows each picked cell selected, and the first cell of the next group not.
        RecyclerView list = list(similar, R.id.rviewBasicKana);
        // notifyDataSetChanged followed by a new layout rebinds every row, so the backgrounds
        // below come from stored selection state, not from the taps.
        list.getAdapter().notifyDataSetChanged();
        list = list(similar, R.id.rviewBasicKana);
        assertEquals(R.drawable.kana_background_touched, background(list.getChildAt(2).findViewById(R.id.bgKana3)));
        assertEquals(R.drawable.kana_background_touched, background(list.getChildAt(1).findViewById(R.id.bgKana)));
        assertEquals(R.drawable.kana_background, background(list.getChildAt(3).findViewById(R.id.bgKana)));
    }

    @Test
    public void floatingButtonOpensPracticeModeWithThePickedKana() {
        // All 46 basic hiragana picked; the write-again tab reports that count.
        BasicKanaActivity hiragana = openMenu(2, BasicKanaActivity.class);
        selectAll(hiragana);
        PracticeModeActivity practice = practice(hiragana);
        TabLayout tabs = practice.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Flash Card", tabs.getTabAt(0).getText().toString());
        assertEquals("Test", tabs.getTabAt(1).getText().toString());
        assertEquals("Write Again", tabs.getTabAt(2).getText().toString());
        View writeAgain = tab(practice, 2, TabFragmentWriteAgain.class);
        assertEquals("46 Selected Character", text(writeAgain, R.id.txtAmount));
        assertEquals("START", text(writeAgain, R.id.btnStart));
    }

    @Test
    public void tabsWarnBelowTheirThreshold() {
        // Position 3 is "Hiragana With Diacritics", opened with nothing picked: flash card and
        // write again both disable START, and write again asks for at least 1.
        BasicKanaActivity hiragana = openMenu(3, BasicKanaActivity.class);
        PracticeModeActivity none = practice(hiragana);
        assertFalse(tab(none, 0, TabFragmentFlashCard.class).findViewById(R.id.btnStart).isEnabled());
        View writeAgain = tab(none, 2, TabFragmentWriteAgain.class);
        assertFalse(writeAgain.findViewById(R.id.btnStart).isEnabled());
        assertTrue(text(writeAgain, R.id.txtAmount).contains("at least 1"));

        // The list keeps its state after practice mode is opened, so these two picks make a
        // selection of two.
        cell(hiragana, 0, R.id.bgKana).performClick();
        cell(hiragana, 0, R.id.bgKana2).performClick();
        PracticeModeActivity two = practice(hiragana);
        // With two kana, flash card and write again allow START while the test tab still needs at
        // least 3 and shows "OPPS!".
        assertTrue(tab(two, 0, TabFragmentFlashCard.class).findViewById(R.id.btnStart).isEnabled());
        View test = tab(two, 1, TabFragmentTest.class);
        assertFalse(test.findViewById(R.id.btnStart).isEnabled());
        assertEquals("OPPS!", text(test, R.id.btnStart));
        assertTrue(text(test, R.id.txtAmount).contains("at least 3"));
        assertTrue(tab(two, 2, TabFragmentWriteAgain.class).findViewById(R.id.btnStart).isEnabled());
    }

    @Test
    public void everyTableHoldsPairedKanaAndReadings() {
        // Expected pick count for each menu position after select all; e.g. both look-alike lists
        // give 28 and both basic lists give 46.
        int[] counts = {28, 28, 46, 25, 21, 12, 46, 25, 21, 12};
        for (int menu = 0; menu < counts.length; menu++) {
            Class<? extends Activity> type = menu < 2 ? SimilarKanaActivity.class : BasicKanaActivity.class;
            Activity kanaList = openMenu(menu, type);
            selectAll(kanaList);
            List<SeparateKana> picked = picked(kanaList);
            // The menu label serves as the failure message, so a wrong count names the table.
            assertEquals(MENUS[menu], counts[menu], picked.size());
            for (SeparateKana kana : picked) {
                // Readings must be lowercase Latin letters only and kana must contain none.
                assertTrue(kana.getKanaReading().matches("[a-z]+"));
                assertFalse(kana.getKana().matches(".*[a-z].*"));
            }
        }
    }
}
