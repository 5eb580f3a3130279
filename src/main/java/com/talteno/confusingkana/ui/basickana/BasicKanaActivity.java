/*
 * Shows one kana set chosen by the int "menuType" Intent extra, lets the user pick kana from it,
 * and launches PracticeModeActivity with the picks. onCreate opens a SqlLiteDbHelper for the
 * chosen set, loads its rows into kanaList, renumbers them, builds initStateList with five entries
 * per row, and hands both to a new KanaAdapter. The activity implements both listener interfaces
 * and passes itself to the adapter; selectAllKana rebuilds the state list and adapter, while
 * addKanaToList and removeKanaFromList edit selectedKanaList. The floating action button sends
 * whatever selectedKanaList holds at click time.
 */
package com.talteno.confusingkana.ui.basickana;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talteno.confusingkana.R;
import com.talteno.confusingkana.core.listener.OnAnySelectedClickListener;
import com.talteno.confusingkana.core.listener.OnSelectAllButtonClickListener;
import com.talteno.confusingkana.data.SqlLiteDbHelper;
import com.talteno.confusingkana.model.Kana;
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.ui.practicemode.PracticeModeActivity;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BasicKanaActivity extends AppCompatActivity implements OnSelectAllButtonClickListener,
                                                                    OnAnySelectedClickListener {

    SqlLiteDbHelper dbHelper;
    FloatingActionButton floatingActionButton;
    /**
     * Replaced wholesale by the database result in onCreate; its order fixes each row's id and its
     * block of five entries in initStateList.
     */
    private List<Kana> kanaList = new ArrayList<>();
    private KanaAdapter kanaAdapter;
    /**
     * One int per kana slot, five per row, all set to the same value; it is rebuilt rather than
     * edited whenever select-all fires.
     */
    private List<Integer> initStateList;

    RecyclerView rviewBasicKana;

    GothamMedTextView txtTitle;

    /**
     * Holds the current picks; selectAllKana swaps in a new list object, and the button listener
     * reads this field only when clicked, so it sends the latest one.
     */
    private List<SeparateKana> selectedKanaList = new ArrayList<>();
    /**
     * Counts select-all taps; once above zero, every adapter rebuild scrolls to the end instead of
     * starting at the top.
     */
    private int isClickedFlag = 0;
    private int menuType = 0;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_kana);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 1000 when the extra is absent; only 2 through 9 match a case below.
        menuType = getIntent().getIntExtra("menuType", 1000);
        floatingActionButton = findViewById(R.id.fab);

        // Clearing the title flag and enabling the custom view lets the title_view layout,
        // attached by setCustomView below, stand in for the default title.
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated with no parent; the switch fills txtTitle before the view is attached to the
        // action bar.
        View v = LayoutInflater.from(this).inflate(R.layout.title_view, null);
        txtTitle = v.findViewById(R.id.txtTitle);

        // Each case pairs a heading with the name handed to SqlLiteDbHelper; any other menuType
        // leaves dbHelper null, so openDataBase below would fail.
        switch (menuType) {
            case 2:
                txtTitle.setText("Basic Hiragana");
                dbHelper = new SqlLiteDbHelper(this, "hira");
                break;
            case 3:
                txtTitle.setText("Hiragana With Diacritics");
                dbHelper = new SqlLiteDbHelper(this, "hira_dia");
                break;
            case 4:
                txtTitle.setText("Hiragana With Combination");
                dbHelper = new SqlLiteDbHelper(this, "hira_combi");
                break;
            case 5:
                txtTitle.setText("Hiragana With Combination & Diacritics");
                dbHelper = new SqlLiteDbHelper(this, "hira_both");
                break;
            case 6:
                txtTitle.setText("Basic Katakana");
                dbHelper = new SqlLiteDbHelper(this, "kata");
                break;
            case 7:
                txtTitle.setText("Katakana With Diacritics");
                dbHelper = new SqlLiteDbHelper(this, "kata_dia");
                break;
            case 8:
                txtTitle.setText("Katakana With Combination");
                dbHelper = new SqlLiteDbHelper(this, "kata_combi");
                break;
            case 9:
                txtTitle.setText("Katakana With Combination & Diacritics");
                dbHelper = new SqlLiteDbHelper(this, "kata_both");
                break;

        }

        // The database must be opened before Get_KanaDetails reads from it.
        dbHelper.openDataBase();
        kanaList = dbHelper.Get_KanaDetails();

        // Renumbering and the state list must exist before showDataOnRecylerView, which passes
        // initStateList to the adapter; every slot starts at 0.
        indexIdOfKanaList();
        makeInitialStateKanaList(0);

        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorThangThanh)));

        rviewBasicKana = findViewById(R.id.rviewBasicKana);
        showDataOnRecylerView(0);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PracticeModeActivity.class);
                // ArrayList and SeparateKana are both Serializable, which the cast relies on; an
                // empty selection is sent as an empty list.
                intent.putExtra("selectedList", (Serializable) selectedKanaList);
                startActivity(intent);
            }
        });
    }

    /**
     * Overwrites each row's id with its 1-based position, e.g. the third row gets id 3, whatever
     * id the database gave.
     */
    private void indexIdOfKanaList() {
        for (int i = 0; i < kanaList.size(); i++) {
            kanaList.get(i).setId(i + 1);
        }
    }

    /**
     * Builds a fresh adapter and layout manager on every call, so any earlier scroll position is
     * lost; isClicked goes to the adapter alongside the state list.
     */
    private void showDataOnRecylerView(int isClicked) {

        kanaAdapter = new KanaAdapter(kanaList, initStateList, this, isClicked, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rviewBasicKana.setLayoutManager(mLayoutManager);
        rviewBasicKana.setItemAnimator(new DefaultItemAnimator());
        rviewBasicKana.setAdapter(kanaAdapter);

        // After any select-all tap, jump to position kanaList.size(); with 12 rows the request is
        // position 12.
        if (isClickedFlag > 0) {
            mLayoutManager.scrollToPosition(kanaList.size());
        }
    }

    /**
     * Builds a new list of rows × 5 entries filled with value; 4 rows and value 1 give 20 ones,
     * and an empty kanaList gives an empty list.
     */
    private void makeInitialStateKanaList(int value) {
        int max = kanaList.size() * 5;
        initStateList = new ArrayList<Integer>();
        for (int i = 0; i < max; i++) {
            initStateList.add(value);
        }
    }


    /**
     * Order matters: isClickedFlag is bumped first so this rebuild already scrolls, and the state
     * list is rebuilt before the adapter that reads it.
     */
    @Override
    public void selectAllKana(int isClicked) {
        isClickedFlag++;
        makeInitialStateKanaList(isClicked);
        showDataOnRecylerView(isClicked);
        // 1 fills the selection with every non-empty slot; any other value leaves a new empty
        // list.
        if (isClicked == 1) {
            selectedKanaList = new ArrayList<SeparateKana>();
            copyList(selectedKanaList,removeAllNullObjectFromKanaList());
        } else {
            selectedKanaList = new ArrayList<SeparateKana>();

        }
    }

    @Override
    public void addKanaToList(SeparateKana kana) {
        // Appends without checking for an existing entry, so a kana reported twice appears twice.
        selectedKanaList.add(kana);
    }

    @Override
    public void removeKanaFromList(SeparateKana kana) {
        removeAnSeparateKanaFromSelectedList(kana);
    }

    /**
     * Removes at most one entry, the first whose kana matches, and leaves the list unchanged when
     * none does.
     */
    private void removeAnSeparateKanaFromSelectedList(SeparateKana kana) {
        for (int i = 0; i < selectedKanaList.size(); i++) {
            if (selectedKanaList.get(i).getKana() == kana.getKana()) {
                selectedKanaList.remove(i);
                break;
            }
        }
    }

    //Remove when select all.
    private List<SeparateKana> removeAllNullObjectFromKanaList() {
        Log.d("huhu ", "vao chuong");
        // Walks rows in order and slots 1 to 5 within each, skipping slots whose kana is "isnull";
        // a row with kana1 and kana2 set and the rest "isnull" gives two entries. Each kanaN must
        // be non-null, since equals is called on it.
        List<SeparateKana> tempSepaKanaList = new ArrayList<>();
        for (int i = 0; i < kanaList.size(); i++) {
            if (!kanaList.get(i).getKana1().equals("isnull")) {
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana1(), kanaList.get(i).getReadingKana1()));
            }
            if (!kanaList.get(i).getKana2().equals("isnull")) {
                Log.d("huhu ", "" + kanaList.get(i).getKana2());
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana2(), kanaList.get(i).getReadingKana2()));
            }
            if (!kanaList.get(i).getKana3().equals("isnull")) {
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana3(), kanaList.get(i).getReadingKana3()));
            }
            if (!kanaList.get(i).getKana4().equals("isnull")) {
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana4(), kanaList.get(i).getReadingKana4()));
            }
            if (!kanaList.get(i).getKana5().equals("isnull")) {
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana5(), kanaList.get(i).getReadingKana5()));
            }
        }
        return tempSepaKanaList;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Appends src entries to dest in order, keeping what dest already holds; selectAllKana passes
     * a fresh empty list, so dest ends up matching src.
     */
    void copyList(List<SeparateKana> listDes, List<SeparateKana> listSrc) {
        for (int i = 0; i < listSrc.size(); i++) {
            listDes.add(listSrc.get(i));
        }
    }

    /**
     * Releases the ad view before the activity goes away, as HomeActivity does.
     */
    @Override
    public void onDestroy() {
        // mAdView is assigned in onCreate, so this assumes onCreate got that far.
        mAdView.destroy();
        super.onDestroy();
    }
}
