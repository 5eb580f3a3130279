/*
 * Acts as the start screen for flash-card practice. When created, it reads the kana list stored
 * under "selectedList" in its arguments. Its view shows how many characters are selected, and the
 * button opens the flash-card activity with that same list under the same key. An empty selection
 * disables the button and shows a warning instead of the count.
 */
package com.talteno.confusingkana.ui.practicemode;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talteno.confusingkana.R;
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.ui.flashcard.FlashcardActivity;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.io.Serializable;
import java.util.List;

public class TabFragmentFlashCard extends Fragment {

    private GothamMedTextView txtAmount;
    private Button            btnStart;

    private Bundle            bundle;

    private List<SeparateKana> separateKanaList;

    /**
     * Runs before onCreateView, so separateKanaList is already filled when the view reads its
     * size.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created, as PagerAdapter does. Without
        // them, bundle is null and the next line throws.
        bundle = getArguments();
        separateKanaList = (List<SeparateKana>) bundle.getSerializable("selectedList");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_flashcard, container, false);

        btnStart = view.findViewById(R.id.btnStart);
        txtAmount = view.findViewById(R.id.txtAmount);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/GothamRoundedMedium.otf");
        btnStart.setTypeface(font);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FlashcardActivity.class);
                // The list came out of a Serializable Bundle entry, so casting it back to
                // Serializable for the Intent extra holds.
                i.putExtra("selectedList", (Serializable) separateKanaList);
                getActivity().startActivity(i);
            }
        });

        // Flash cards need at least one character. With an empty list the button is disabled, so
        // the click listener cannot start the activity. For example, 0 selected shows the warning
        // and "OPPS!", while 4 selected shows "4 Selected Character" and "START".
        if (separateKanaList.size() < 1) {
            txtAmount.setText("Warning: please come back and choose at least 1 character to use this feature!");
            btnStart.setText("OPPS!");
            btnStart.setEnabled(false);
        } else {
            txtAmount.setText(separateKanaList.size() + " Selected Character");
            btnStart.setEnabled(true);
            btnStart.setText("START");
        }
        return view;
    }

}
