/*
 * Builds the home screen: an action bar with a custom "Confu Kana" title, a banner ad, and a list
 * of ten menu entries shown through HomeAdapter. The activity passes itself to the adapter as both
 * listeners. A tap on a menu row calls goToActivity with that row's position, and a tap on the
 * button row calls removeAds. goToActivity opens SimilarKanaActivity for the first two rows and
 * BasicKanaActivity for the other eight, passing the position as the "menuType" extra. The ad view
 * follows the activity's pause, resume and destroy calls.
 */
package com.talteno.confusingkana.ui.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talteno.confusingkana.R;
import com.talteno.confusingkana.core.listener.OnMenuButtonClickListener;
import com.talteno.confusingkana.core.listener.OnMenuClickListener;
import com.talteno.confusingkana.model.Menu;
import com.talteno.confusingkana.ui.basickana.BasicKanaActivity;
import com.talteno.confusingkana.ui.similarkana.SimilarKanaActivity;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements OnMenuClickListener, OnMenuButtonClickListener {

    private HomeAdapter mAdapter;

    RecyclerView recyclerViewMenu;

    /**
     * Filled once by prepareMenuData in onCreate; its order fixes the adapter positions that
     * goToActivity switches on.
     */
    private List<Menu> menuList = new ArrayList<>();
    GothamMedTextView txtTitle;

    /**
     * Assigned in onCreate; the lifecycle methods below check it for null before using it.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //toolbar
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.title_view, null);
        txtTitle = v.findViewById(R.id.txtTitle);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        txtTitle.setText("Confu Kana");
        getSupportActionBar().setCustomView(v);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorThangThanh)));

        // Must run before the adapter is built, since HomeAdapter keeps this list and counts its
        // rows from it.
        prepareMenuData();

        recyclerViewMenu = findViewById(R.id.recyclerViewMenu);

        mAdapter = new HomeAdapter(menuList, this, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewMenu.setLayoutManager(mLayoutManager);
        recyclerViewMenu.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMenu.setAdapter(mAdapter);

    }

    private void prepareMenuData() {
        // Ids run from 1 to 10 in list order, each one more than the entry's adapter position; the
        // entries marked * are the ones the explanation row describes.
        Menu menuConfusingHiragana = new Menu(1, "Confusing Hiragana Letters *");
        menuList.add(menuConfusingHiragana);

        Menu menuConfusingKatakana = new Menu(2, "Confusing Katakana Letters *");
        menuList.add(menuConfusingKatakana);

        Menu menuHiragana = new Menu(3, "Hiragana");
        menuList.add(menuHiragana);

        Menu menuHiraganaDiacritics = new Menu(4, "Hiragana With Diacritics");
        menuList.add(menuHiraganaDiacritics);

        Menu menuHiraganaCombination = new Menu(5, "Hiragana With Combination");
        menuList.add(menuHiraganaCombination);

        Menu menuHiraganaCombinationDiacritics = new Menu(6, "Hiragana With Combination and Diacritics");
        menuList.add(menuHiraganaCombinationDiacritics);

        Menu menuKatakana = new Menu(7, "Katakana");
        menuList.add(menuKatakana);

        Menu menuKatakanaDiacritics = new Menu(8, "Katakana With Diacritics");
        menuList.add(menuKatakanaDiacritics);

        Menu menuKatakanaCombination = new Menu(9, "Katakana With Combination");
        menuList.add(menuKatakanaCombination);

        Menu menuKatakanaCombinationDiacritics = new Menu(10, "Katakana With Combination and Diacritics");
        menuList.add(menuKatakanaCombinationDiacritics);


    }

    @Override
    public void goToActivity(int pos) {
        // Both intents are built up front, and at most one of them is started.
        Intent i = new  Intent (getApplicationContext(), BasicKanaActivity.class);
        Intent specialIntent = new  Intent (getApplicationContext(), SimilarKanaActivity.class);

        switch (pos) {
            case 0:
                specialIntent.putExtra("menuType", 0);
                startActivity(specialIntent);
                break;
            case 1:
                specialIntent.putExtra("menuType", 1);
                startActivity(specialIntent);
                break;
            case 2:
                i.putExtra("menuType", 2);
                startActivity(i);
                break;
            case 3:
                i.putExtra("menuType", 3);
                startActivity(i);
                break;
            case 4:
                i.putExtra("menuType", 4);
                startActivity(i);
                break;
            case 5:
                i.putExtra("menuType", 5);
                startActivity(i);
                break;
            case 6:
                i.putExtra("menuType", 6);
                startActivity(i);
                break;
            case 7:
                i.putExtra("menuType", 7);
                startActivity(i);
                break;
            case 8:
                i.putExtra("menuType", 8);
                startActivity(i);
                break;
            case 9:
                i.putExtra("menuType", 9);
                startActivity(i);
                break;

            default:
                break;
        }


    }

    @Override
    public void removeAds() {
        // Only shows a toast; this tap does nothing else.
        Toast.makeText(getApplicationContext(),"Remove Ads",Toast.LENGTH_LONG).show();


    }

    @Override
    public void onPause() {
        // Pausing the ad before super.onPause mirrors onResume, which resumes it after
        // super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
