/*
 * Builds the practice-mode screen: a custom action-bar title, three tabs and a ViewPager whose
 * adapter is handed the kana list from the "selectedList" extra. The tab layout and the pager each
 * get the other's listener, so a swipe moves the tab indicator and a tab tap turns the page.
 */
package com.talteno.confusingkana.ui.practicemode;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.talteno.confusingkana.R;
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.List;

/**
 * Lets the user pick how to practise the kana passed in as "selectedList": one tab each for flash
 * cards, the multiple-choice test and write again.
 */
public class PracticeModeActivity extends AppCompatActivity {

    GothamMedTextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_mode);

        // The visible title is the inflated custom view, so the built-in title is switched off and
        // custom views switched on before the view is set.
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View v = LayoutInflater.from(this).inflate(R.layout.title_view, null);
        txtTitle = v.findViewById(R.id.txtTitle);
        txtTitle.setText("Practice Mode");
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorThangThanh)));

        // Unchecked cast of the extra; if the intent carries no "selectedList", this is null and
        // reaches the adapter as null.
        List<SeparateKana> separateKanaList = (List<SeparateKana>) getIntent().getSerializableExtra("selectedList");

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Flash Card"));
        tabLayout.addTab(tabLayout.newTab().setText("Test"));
        tabLayout.addTab(tabLayout.newTab().setText("Write Again"));

        ViewPager viewPager = findViewById(R.id.pager);
        // The page count comes from the tab count, which is 3 only because the three tabs are
        // added above; reordering these steps would change it.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), separateKanaList));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this activity instead of opening a parent, so the user lands back on whichever
        // list started practice mode.
        finish();
        return true;
    }
}
