/*
 * Runs a typing drill over the kana list passed in the launching Intent under "selectedList", in
 * the order received. showValuesOnScreen shows the kana at questionPos and unlocks an empty answer
 * field, and pressing Enter compares the typed text with that kana's reading and shows the result
 * along with btnRight. isNextButton, shared by the key listener and btnRight, decides whether the
 * button fills in the reading or moves to the next kana. After the last kana a dialog offers a
 * relaunch or a return home.
 */
package com.talteno.confusingkana.ui.writeagain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talteno.confusingkana.R;
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.ui.home.HomeActivity;
import com.talteno.confusingkana.util.GothamLightTextView;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.ArrayList;
import java.util.List;

public class WriteAgainActivity extends AppCompatActivity {

    List<SeparateKana> separateKanaList = new ArrayList<>();

    GothamLightTextView txtQuestion, txtResult;
    EditText edtAnswer;
    Button btnRight;
    GothamMedTextView txtTitle;

    KeyListener mKeyListener;

    /**
     * 0-based index of the kana on screen.
     */
    int questionPos = 0;

    /**
     * 1 when btnRight moves on, 0 when it fills in the reading; set by the Enter handler and by
     * btnRight itself.
     */
    int isNextButton = 0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_again);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View v = LayoutInflater.from(this).inflate(R.layout.title_view, null);
        txtTitle = v.findViewById(R.id.txtTitle);
        // showValuesOnScreen replaces this text with the progress form straight away.
        txtTitle.setText("Write Again");
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorThangThanh)));

        // Not shuffled, so kana come in the order the caller passed; the list needs at least one
        // entry for the first showValuesOnScreen call.
        separateKanaList = (List<SeparateKana>) getIntent().getSerializableExtra("selectedList");
        txtQuestion = findViewById(R.id.txtQuestion);
        txtResult = findViewById(R.id.txtResult);
        edtAnswer = findViewById(R.id.edtAnswer);
        btnRight = findViewById(R.id.btnRight);

        // Kept so the answer field can be made editable again after being locked.
        mKeyListener = edtAnswer.getKeyListener();
        showValuesOnScreen();

        edtAnswer.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter; the matching key-up and every other key
                // return false and go on to the field's own handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Exact, case-sensitive String match, so an extra space counts as wrong.
                    if (edtAnswer.getText().toString().equals(separateKanaList.get(questionPos).getKanaReading())) {
                        txtResult.setVisibility(View.VISIBLE);
                        txtResult.setText("Well done!");

                        btnRight.setText("Next");
                        btnRight.setVisibility(View.VISIBLE);

                        isNextButton = 1;
                        // Removing the key listener locks the correct answer in the field until
                        // showValuesOnScreen restores it.
                        edtAnswer.setKeyListener(null);
                    } else {
                        txtResult.setVisibility(View.VISIBLE);
                        txtResult.setText("Wrong :(");

                        btnRight.setVisibility(View.VISIBLE);
                        btnRight.setText("Get Answer");

                        isNextButton = 0;
                        // Keeps the field editable so the user can change the answer and press
                        // Enter again.
                        edtAnswer.setKeyListener(mKeyListener);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the soft keyboard's visibility after each checked
                    // answer.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    // Consumes the Enter press so the EditText does not handle it as well.
                    return true;
                }
                return false;
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNextButton == 1) {
                    // With 5 kana the positions are 0 to 4, so a Next at position 4 opens the
                    // dialog instead of advancing.
                    if (questionPos < separateKanaList.size() - 1) {
                        questionPos++;
                        showValuesOnScreen();
                    } else {
                        showWriteAgainDialog();
                    }
                } else {
                    // Reveals the reading and locks the field, then turns the button into Next so
                    // a wrong answer can still move on.
                    edtAnswer.setText(separateKanaList.get(questionPos).getKanaReading());
                    edtAnswer.setKeyListener(null);

                    btnRight.setText("Next");
                    isNextButton = 1;
                }
            }
        });
    }

    private void showValuesOnScreen() {
        // Unlocks the field first, since a right answer or a revealed reading left it locked.
        edtAnswer.setKeyListener(mKeyListener);
        txtResult.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        txtQuestion.setText(separateKanaList.get(questionPos).getKana());
        edtAnswer.setText("");

        // questionPos 1 of 5 shows "Write Again ( 2/5 )".
        txtTitle.setText("Write Again" + " ( " + (questionPos + 1) + "/" + separateKanaList.size() + " )");
    }

    public void showWriteAgainDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.writeagain_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);

        GothamLightTextView txtReload, txtExit;

        txtReload = dialog.findViewById(R.id.txtReload);
        txtExit = dialog.findViewById(R.id.txtExit);

        txtReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                // Relaunching with the same Intent starts again at the first kana, in the same
                // order.
                startActivity(getIntent());
            }
        });

        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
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
