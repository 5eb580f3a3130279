/*
 * Acts as the entry screen for the test tab. When created, it reads the kana list stored under
 * "selectedList" in its arguments. It then builds a view showing the selection size and a start
 * button that forwards the same list to the test activity. Fewer than three characters disables
 * the button and shows a warning.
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
import com.talteno.confusingkana.ui.test.MultipleTestActivity;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.io.Serializable;
import java.util.List;

public class TabFragmentTest extends Fragment {
    private GothamMedTextView txtAmount;
    private Button btnStart;

    private Bundle bundle;

    private List<SeparateKana> separateKanaList;
    /**
     * The framework recreates fragments through this no-argument constructor, so data arrives only
     * through setArguments.
     */
    public TabFragmentTest() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // Unchecked cast: the Bundle entry must hold a List of SeparateKana, as PagerAdapter
        // stores it.
        separateKanaList = (List<SeparateKana>) bundle.getSerializable("selectedList");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_test, container, false);
        btnStart = view.findViewById(R.id.btnStart);
        txtAmount = view.findViewById(R.id.txtAmount);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/GothamRoundedMedium.otf");
        btnStart.setTypeface(font);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same key "selectedList" is reused for the extra, so the test activity reads
                // it under the name the fragments use.
                Intent i = new Intent(getActivity(), MultipleTestActivity.class);
                i.putExtra("selectedList", (Serializable) separateKanaList);
                getActivity().startActivity(i);
            }
        });

        // The test needs at least three characters, a higher threshold than the other two tabs.
        // With 2 selected, the button is disabled and the warning appears. With 3 selected, it
        // shows "3 Selected Character" and is enabled.
        if(separateKanaList.size()<3) {
            txtAmount.setText("Warning: please come back and choose at least 3 characters to use this feature!");
            btnStart.setText("OPPS!");
            btnStart.setEnabled(false);
        }else{
            txtAmount.setText(separateKanaList.size()+" Selected Character");
            btnStart.setEnabled(true);
            btnStart.setText("START");
        }
        return view;
    }

}
