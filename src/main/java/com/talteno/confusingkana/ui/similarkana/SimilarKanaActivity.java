/*
 * Lets the user pick characters from groups of look-alike kana before practising. The "menuType"
 * extra picks which database table is loaded into rows of up to five kana. Each row gets a 1-based
 * id, and a flat state list with five slots per row goes to the recycler adapter. The activity is
 * passed to the adapter as both listeners. selectAllKana, addKanaToList and removeKanaFromList
 * keep selectedKanaList in step. The floating button sends that list to the practice-mode screen.
 */
package com.talteno.confusingkana.ui.similarkana;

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
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.model.SimilarKana;
import com.talteno.confusingkana.ui.practicemode.PracticeModeActivity;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimilarKanaActivity extends AppCompatActivity implements OnSelectAllButtonClickListener,
OnAnySelectedClickListener {
    private List<SimilarKana> kanaList = new ArrayList<>();
    /**
     * The kana currently chosen. The floating button sends it on, and each select-all toggle
     * replaces it with a new list.
     */
    private List<SeparateKana> selectedKanaList = new ArrayList<>();
    private SimilarKanaAdapter kanaAdapter;
    private List<Integer> initStateList;
    /**
     * Counts select-all toggles. Once it is above zero, every rebuild of the list scrolls toward
     * its end.
     */
    private int isClickedFlag = 0;
    RecyclerView rviewBasicKana;
    private int menuType = 0;
    GothamMedTextView txtTitle;
    SqlLiteDbHelper dbHelper;
    FloatingActionButton floatingActionButton;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_kana);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // 0 loads the hiragana table and 1 the katakana table. A missing extra yields 1000, which
        // matches neither case.
        menuType = getIntent().getIntExtra("menuType", 1000);
        floatingActionButton = findViewById(R.id.fab);
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated without a parent and installed in the action bar only after the data has
        // loaded.
        View v = LayoutInflater.from(this).inflate(R.layout.title_view, null);
        txtTitle = v.findViewById(R.id.txtTitle);
        switch (menuType) {
            case 0:
                txtTitle.setText("Similar Hiragana");
                dbHelper = new SqlLiteDbHelper(this, "hira_simi");
                break;
            case 1:
                txtTitle.setText("Similar Katakana");
                dbHelper = new SqlLiteDbHelper(this, "kata_simi");
                break;
            default:
                break;
        }
        // Ids and the state list must exist before showDataOnRecylerView, because the adapter is
        // built from kanaList and initStateList together.
        dbHelper.openDataBase();
        kanaList = dbHelper.Get_Similar_KanaDetails();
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
                // The cast holds because selectedKanaList is always an ArrayList.
                intent.putExtra("selectedList", (Serializable) selectedKanaList);
                startActivity(intent);
            }
        });
    }

    /**
     * Renumbers rows 1 to n in list order, replacing any ids the helper set. For example, three
     * rows get 1, 2 and 3.
     */
    private void indexIdOfKanaList() {
        for(int i =0;i<kanaList.size();i++){
            kanaList.get(i).setId(i+1);
        }
    }

    /**
     * Builds a new adapter and layout manager on every call, so the rows always reflect the
     * freshly built initStateList.
     */
    private void showDataOnRecylerView(int isClicked){
        kanaAdapter = new SimilarKanaAdapter(kanaList,initStateList,this,isClicked,this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rviewBasicKana.setLayoutManager(mLayoutManager);
        rviewBasicKana.setItemAnimator(new DefaultItemAnimator());
        rviewBasicKana.setAdapter(kanaAdapter);
        // On the first load the counter is 0, so the list stays at its top.
        if(isClickedFlag >0) {
            mLayoutManager.scrollToPosition(kanaList.size());
        }
    }

    // One selection state per kana slot (each row holds up to 5 kana)
    private void makeInitialStateKanaList(int value){
        // Four rows give 20 slots, all set to the same value.
        int max = kanaList.size()*5;
        initStateList = new ArrayList<>();
        for(int i=0;i<max;i++){
            initStateList.add(value);
        }

    }
    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }

    @Override
    public void selectAllKana(int isClicked) {
        // Incremented before the rebuild so that this rebuild already scrolls.
        isClickedFlag++;
        makeInitialStateKanaList(isClicked);
        showDataOnRecylerView(isClicked);
        // A value of 1 selects everything, filling the list with every kana not marked "isnull".
        // Any other value clears the selection.
        if(isClicked == 1){
            selectedKanaList = new ArrayList<>();
            copyList(selectedKanaList,removeAllNullObjectFromKanaList());
        }
        else{
            selectedKanaList = new ArrayList<>();
        }
    }

    @Override
    public void addKanaToList(SeparateKana kana) {
        // Appends without checking for duplicates.
        selectedKanaList.add(kana);
    }

    @Override
    public void removeKanaFromList(SeparateKana kana) {
        removeAnSeparateKanaFromSelectedList(kana);
    }

    /**
     * Removes only the first matching entry and stops, so a second identical entry would remain.
     */
    private void removeAnSeparateKanaFromSelectedList(SeparateKana kana){
        for(int i =0; i<selectedKanaList.size();i++){
            if(selectedKanaList.get(i).getKana() == kana.getKana()){
                selectedKanaList.remove(i);
                break;
            }
        }
    }

    // Flattens all rows into single kana, skipping slots marked "isnull"
    private  List<SeparateKana> removeAllNullObjectFromKanaList(){
        Log.d("huhu ","vao chuong");
       List<SeparateKana> tempSepaKanaList = new ArrayList<>();
        // Kana are added row by row, in slot order 1 to 5. For example, a row with two filled
        // slots and three "isnull" slots contributes two entries.
        for(int i =0;i<kanaList.size();i++){
            if(!kanaList.get(i).getKana1().equals("isnull"))
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana1(),kanaList.get(i).getReadingKana1()));
            if(!kanaList.get(i).getKana2().equals("isnull")){
                Log.d("huhu ",""+ kanaList.get(i).getKana2());
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana2(),kanaList.get(i).getReadingKana2()));}
            if(!kanaList.get(i).getKana3().equals("isnull"))
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana3(),kanaList.get(i).getReadingKana3()));
            if(!kanaList.get(i).getKana4().equals("isnull"))
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana4(),kanaList.get(i).getReadingKana4()));
            if(!kanaList.get(i).getKana5().equals("isnull"))
                tempSepaKanaList.add(new SeparateKana(kanaList.get(i).getKana5(),kanaList.get(i).getReadingKana5()));

        }
        return tempSepaKanaList;
    }
    /**
     * Appends every source element in order after any entries listDes already holds.
     */
    void copyList (List<SeparateKana> listDes,List<SeparateKana> listSrc){
        for(int i =0;i<listSrc.size();i++){
            listDes.add(listSrc.get(i));
        }
    }

    /**
     * Releases the ad view before the activity goes away, as HomeActivity does.
     */
    @Override
    public void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }
}
