/*
 * Runs a three-choice quiz over the kana list passed in the launching Intent under "selectedList",
 * which is shuffled once in onCreate. For each question, prapareThreeKana builds threeKanaList
 * from the current kana and two others, showContentOnScreen shows the kana and the three readings,
 * and a tap on an answer box is judged in onClick, which sets isTrueResult. The Next image adds a
 * point when the last pick was right, clears the boxes with resetAnswerBackground, and then either
 * moves questionPos on or opens the score dialog, which can relaunch the quiz or go home.
 * questionPos, threeKanaList and isTrueResult are shared by these handlers, so prapareThreeKana
 * must run before showContentOnScreen for the same position.
 */
package com.talteno.confusingkana.ui.test;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talteno.confusingkana.R;
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.ui.home.HomeActivity;
import com.talteno.confusingkana.util.GothamLightTextView;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener of the three answer boxes; the Next image has its own listener.
 */
public class MultipleTestActivity extends AppCompatActivity implements View.OnClickListener {
    GothamLightTextView txtTestQuestion, txtTestAnswer1, txtTestAnswer2, txtTestAnswer3;

    RelativeLayout relayTestQuestion, relayTestAnswer1, relayTestAnswer2, relayTestAnswer3;

    List<SeparateKana> separateKanaList = new ArrayList<>();
    GothamMedTextView txtTitle;
    /**
     * 0-based index into separateKanaList of the question on screen; the Next handler pulls it
     * back to the last index after the final question.
     */
    int questionPos = 0;

    ImageView imgTrueAnswer1, imgTrueAnswer2, imgTrueAnswer3,
            imgWrongAnswer1, imgWrongAnswer2, imgWrongAnswer3, imgNext;

    int point = 0;

    /**
     * Rebuilt for every question by prapareThreeKana; threeKanaList holds the three choices in
     * display order, with indices 0 to 2 matching answer boxes 1 to 3.
     */
    List<SeparateKana> tempSeparateKanaList, threeKanaList;

    /**
     * 1 when the most recent pick on the current question was right, else 0; the Next handler
     * reads it and resetAnswerBackground clears it, so only the last pick before Next counts.
     */
    int isTrueResult = 0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_test);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Clears the default title flag so only the custom title_view, whose text
        // showContentOnScreen sets, shows in the bar.
        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View v = LayoutInflater.from(this).inflate(R.layout.title_view, null);
        txtTitle = v.findViewById(R.id.txtTitle);
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorThangThanh)));

        // The extra must be a List of SeparateKana with at least three entries, because
        // prapareThreeKana takes two others besides the current one.
        separateKanaList = (List<SeparateKana>) getIntent().getSerializableExtra("selectedList");
        // Shuffles in place, so the question order differs on each launch, including a relaunch
        // from the result dialog.
        Collections.shuffle(separateKanaList);

        relayTestQuestion = findViewById(R.id.relayTestQuestion);
        relayTestAnswer1 = findViewById(R.id.relayTesAnswer1);
        relayTestAnswer2 = findViewById(R.id.relayTesAnswer2);
        relayTestAnswer3 = findViewById(R.id.relayTesAnswer3);

        txtTestQuestion = findViewById(R.id.txtTestQuestion);
        txtTestAnswer1 = findViewById(R.id.txtTestAnswer1);
        txtTestAnswer2 = findViewById(R.id.txtTestAnswer2);
        txtTestAnswer3 = findViewById(R.id.txtTestAnswer3);

        imgTrueAnswer1 = findViewById(R.id.imgTrueAnswer1);
        imgTrueAnswer2 = findViewById(R.id.imgTrueAnswer2);
        imgTrueAnswer3 = findViewById(R.id.imgTrueAnswer3);

        imgWrongAnswer1 = findViewById(R.id.imgWrongAnswer1);
        imgWrongAnswer2 = findViewById(R.id.imgWrongAnswer2);
        imgWrongAnswer3 = findViewById(R.id.imgWrongAnswer3);

        imgNext = findViewById(R.id.imgNext);
        // Must come before showContentOnScreen, which reads threeKanaList.
        prapareThreeKana();
        showContentOnScreen(questionPos);

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scored before resetAnswerBackground, because that method sets isTrueResult back
                // to 0.
                if (isTrueResult == 1) {
                    point++;
                }
                resetAnswerBackground();

                questionPos++;
                if (questionPos < separateKanaList.size()) {
                    prapareThreeKana();
                    showContentOnScreen(questionPos);
                } else {
                    // Keeps questionPos a valid index into separateKanaList for the handlers that
                    // still read it once the dialog is up.
                    questionPos = separateKanaList.size() - 1;
                    showMultipleChoiceResultDialog();
                }
            }
        });

        relayTestAnswer1.setOnClickListener(this);
        relayTestAnswer2.setOnClickListener(this);
        relayTestAnswer3.setOnClickListener(this);
    }

    private void showMultipleChoiceResultDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.multiplechoice_dialog_layout);
        // Touches outside the dialog leave it open, so the score stays until Reload or Exit is
        // chosen.
        dialog.setCanceledOnTouchOutside(false);

        GothamLightTextView txtReload, txtExit, txtPoint;

        txtReload = dialog.findViewById(R.id.txtReload);
        txtExit = dialog.findViewById(R.id.txtExit);
        txtPoint = dialog.findViewById(R.id.txtPoint);
        // With 3 right answers out of 4 questions this reads "YOUR POINT: 3/4".
        txtPoint.setText("YOUR POINT: " + point + "/" + separateKanaList.size());

        txtReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Relaunches with the same Intent, so the same selectedList returns, is reshuffled
                // in the new onCreate and is scored from 0 again.
                finish();
                startActivity(getIntent());
            }
        });

        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit opens a new HomeActivity and then closes this quiz.
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    // Picks the current kana plus two random others as the answer choices, in random order.
    private void prapareThreeKana() {
        // New lists on each call, so choices from the previous question never carry over.
        tempSeparateKanaList = new ArrayList<>();
        threeKanaList = new ArrayList<>();

        copyList(tempSeparateKanaList, separateKanaList);

        // remove(int) drops by index, so the current kana cannot become a distractor; for example
        // with [A, B, C, D] and questionPos 1, temp becomes [A, C, D], is shuffled to perhaps [D,
        // A, C], and the choices become B, D, A before the final shuffle.
        tempSeparateKanaList.remove(questionPos);

        Collections.shuffle(tempSeparateKanaList);

        threeKanaList.add(separateKanaList.get(questionPos));

        // Needs temp to hold at least two entries, which is why separateKanaList needs three or
        // more.
        threeKanaList.add(tempSeparateKanaList.get(0));
        threeKanaList.add(tempSeparateKanaList.get(1));

        // This final shuffle puts the right answer in a random box from 1 to 3.
        Collections.shuffle(threeKanaList);
    }

    private void showContentOnScreen(int questionPos) {
        // Position is 0-based, so questionPos 1 of 4 shows "Multiple choice 2/4".
        txtTitle.setText("Multiple choice " + (questionPos + 1) + "/" + separateKanaList.size());

        // The question shows the kana and the choices show readings, while onClick judges by
        // comparing kana, not readings.
        txtTestQuestion.setText(separateKanaList.get(questionPos).getKana());
        txtTestAnswer1.setText(threeKanaList.get(0).getKanaReading());
        txtTestAnswer2.setText(threeKanaList.get(1).getKanaReading());
        txtTestAnswer3.setText(threeKanaList.get(2).getKanaReading());
    }

    /**
     * Appends each element of listSrc to listDes in order, storing the same object references, so
     * removing from listDes later leaves listSrc unchanged.
     */
    void copyList(List<SeparateKana> listDes, List<SeparateKana> listSrc) {
        for (int i = 0; i < listSrc.size(); i++) {
            listDes.add(listSrc.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // Cleared first so a tap that matches no case leaves no result standing.
        isTrueResult = 0;
        switch (v.getId()) {
            case R.id.relayTesAnswer1:
                // Right when the chosen item's kana equals the question's kana; a later tap on
                // another box overwrites isTrueResult, so the last tap decides the score.
                if (threeKanaList.get(0).getKana().equals(separateKanaList.get(questionPos).getKana())) {
                    relayTestAnswer1.setBackgroundResource(R.drawable.test_true_background);
                    imgTrueAnswer1.setVisibility(View.VISIBLE);
                    imgWrongAnswer1.setVisibility(View.GONE);
                    isTrueResult = 1;
                } else {
                    relayTestAnswer1.setBackgroundResource(R.drawable.test_wrong_background);
                    imgTrueAnswer1.setVisibility(View.GONE);
                    imgWrongAnswer1.setVisibility(View.VISIBLE);
                    isTrueResult = 0;
                }
                // Turned white for either outcome; resetAnswerBackground restores the default
                // color.
                txtTestAnswer1.setTextColor(Color.WHITE);
                break;
            case R.id.relayTesAnswer2:
                if (threeKanaList.get(1).getKana().equals(separateKanaList.get(questionPos).getKana())) {
                    relayTestAnswer2.setBackgroundResource(R.drawable.test_true_background);
                    imgTrueAnswer2.setVisibility(View.VISIBLE);
                    imgWrongAnswer2.setVisibility(View.GONE);
                    isTrueResult = 1;
                } else {
                    relayTestAnswer2.setBackgroundResource(R.drawable.test_wrong_background);
                    imgTrueAnswer2.setVisibility(View.GONE);
                    imgWrongAnswer2.setVisibility(View.VISIBLE);
                    isTrueResult = 0;
                }
                txtTestAnswer2.setTextColor(Color.WHITE);
                break;
            case R.id.relayTesAnswer3:
                if (threeKanaList.get(2).getKana().equals(separateKanaList.get(questionPos).getKana())) {
                    relayTestAnswer3.setBackgroundResource(R.drawable.test_true_background);
                    imgTrueAnswer3.setVisibility(View.VISIBLE);
                    imgWrongAnswer3.setVisibility(View.GONE);
                    isTrueResult = 1;
                } else {
                    relayTestAnswer3.setBackgroundResource(R.drawable.test_wrong_background);
                    imgTrueAnswer3.setVisibility(View.GONE);
                    imgWrongAnswer3.setVisibility(View.VISIBLE);
                    isTrueResult = 0;
                }
                txtTestAnswer3.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the three answer boxes to their unanswered look, with no marks and no result,
     * before the next question is shown.
     */
    void resetAnswerBackground() {
        isTrueResult = 0;
        imgTrueAnswer1.setVisibility(View.GONE);
        imgTrueAnswer2.setVisibility(View.GONE);
        imgTrueAnswer3.setVisibility(View.GONE);
        imgWrongAnswer1.setVisibility(View.GONE);
        imgWrongAnswer2.setVisibility(View.GONE);
        imgWrongAnswer3.setVisibility(View.GONE);
        relayTestAnswer1.setBackgroundResource(R.drawable.test_background);
        relayTestAnswer2.setBackgroundResource(R.drawable.test_background);
        relayTestAnswer3.setBackgroundResource(R.drawable.test_background);

        txtTestAnswer1.setTextColor(Color.parseColor("#d7310c"));
        txtTestAnswer2.setTextColor(Color.parseColor("#d7310c"));
        txtTestAnswer3.setTextColor(Color.parseColor("#d7310c"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow only finishes, returning to the screen that launched the quiz with no score
        // dialog.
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
