/*
 * Gives the rewriting tab its start screen. The kana list from the fragment arguments is counted
 * and displayed. The start button opens the rewriting activity with that list under
 * "selectedList". With nothing selected, the button is disabled and a warning replaces the count.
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
import com.talteno.confusingkana.ui.writeagain.WriteAgainActivity;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.io.Serializable;
import java.util.List;

public class TabFragmentWriteAgain extends Fragment {

    private Button btnStart;
    private Bundle bundle;
    private List<SeparateKana> separateKanaList;
    private GothamMedTextView txtAmount;

    /**
     * The framework recreates fragments through this no-argument constructor, so the kana list
     * must come through setArguments and not through a constructor parameter.
     */
    public TabFragmentWriteAgain() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null if the fragment was created without setArguments, and the
        // following line would then throw.
        bundle = getArguments();
        separateKanaList = (List<SeparateKana>) bundle.getSerializable("selectedList");

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_writeagain, container, false);
        btnStart = view.findViewById(R.id.btnStart);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/GothamRoundedMedium.otf");
        btnStart.setTypeface(font);
        txtAmount = view.findViewById(R.id.txtAmount);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), WriteAgainActivity.class);
                // Casting back to Serializable holds because the list was stored in the Bundle as
                // a Serializable entry.
                i.putExtra("selectedList", (Serializable) separateKanaList);
                getActivity().startActivity(i);
            }
        });
        // Like the flash-card tab, rewriting needs only one character. An empty list disables the
        // button, so no activity starts with nothing to practise. Three selected characters show
        // "3 Selected Character".
        if (separateKanaList.size() < 1) {
            txtAmount.setText("Warning: please come back and choose at least 1 characters to use this feature!");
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
