/*
 * Shows a deck of kana as flip cards, taken from the "selectedList" extra of the launching intent.
 * onCreate reads that list, sets up the action bar's custom title and four click handlers, and
 * shows the first card's kana. The handlers share two fields: cardPostion picks the card in
 * separateKanaList, and cardClicked records which face is showing. Every move or shuffle puts the
 * card back on its kana face and rewrites the "Flashcard n/total" title. The up arrow closes the
 * activity, and onDestroy releases the banner ad.
 */
package com.talteno.confusingkana.ui.flashcard;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talteno.confusingkana.R;
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlashcardActivity extends AppCompatActivity {

    private AdView mAdView;

    List<SeparateKana> separateKanaList = new ArrayList<>();

    /**
     * Face of the current card: 0 shows getKana and 1 shows getKanaReading; the card click toggles
     * it, and every navigation resets it to 0.
     */
    int cardClicked = 0;
    /**
     * Zero-based index into separateKanaList that the back and next handlers keep within 0 to size
     * - 1, so the title shows it plus one.
     */
    int cardPostion = 0;
    GothamMedTextView txtTitle;

    Button btnShuffle;
    RelativeLayout cardRelay;
    GothamMedTextView txtCard;
    ImageView imgBack;
    ImageView imgNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //toolbar
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        // The up arrow enabled here is handled by onSupportNavigateUp, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = LayoutInflater.from(this);
        // Inflated with no parent because the action bar takes it as its custom view a few steps
        // below.
        View v = inflator.inflate(R.layout.title_view, null);
        txtTitle = v.findViewById(R.id.txtTitle);
        btnShuffle = findViewById(R.id.btnShuffle);

        getSupportActionBar().setCustomView(v);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorThangThanh)));

        // Replaces the empty list above with the caller's deck. The cast is unchecked, and the
        // list must hold at least one card because index 0 is read at once. With five cards the
        // title reads "Flashcard 1/5".
        separateKanaList = (List<SeparateKana>) getIntent().getSerializableExtra("selectedList");
        txtTitle.setText("Flashcard " + (cardPostion + 1) + "/" + separateKanaList.size());

        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/GothamRoundedMedium.otf");

        btnShuffle.setTypeface(font);

        cardRelay = findViewById(R.id.relayCard);
        txtCard = findViewById(R.id.txtCard);
        imgBack = findViewById(R.id.imgBack);
        imgNext = findViewById(R.id.imgNext);

        txtCard.setText(separateKanaList.get(cardPostion).getKana());

        cardRelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardClicked == 0) {
                    cardClicked = 1;
                    txtCard.setText(separateKanaList.get(cardPostion).getKanaReading());
                } else {
                    cardClicked = 0;
                    txtCard.setText(separateKanaList.get(cardPostion).getKana());
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first card, so a click at position 0 changes nothing.
                if (cardPostion > 0) {
                    cardClicked = 0;
                    cardPostion--;
                    txtCard.setText(separateKanaList.get(cardPostion).getKana());
                    txtTitle.setText("Flashcard " + (cardPostion + 1) + "/" + separateKanaList.size());
                }

            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 cards the last index is 4, so next works from positions 0 to 3 and is
                // ignored at 4.
                if (cardPostion < separateKanaList.size() - 1) {
                    cardClicked = 0;
                    cardPostion++;
                    txtCard.setText(separateKanaList.get(cardPostion).getKana());
                    txtTitle.setText("Flashcard " + (cardPostion + 1) + "/" + separateKanaList.size());
                }
            }
        });

        btnShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reorders the list in place, so the old position no longer points at the same
                // card; that is why it resets to the first card, front face up.
                Collections.shuffle(separateKanaList);
                cardClicked = 0;
                cardPostion = 0;
                txtCard.setText(separateKanaList.get(cardPostion).getKana());
                txtTitle.setText("Flashcard " + (cardPostion + 1) + "/" + separateKanaList.size());
            }
        });


    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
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
