/*
 * Shows kana in rows of five cells, with one extra row at the end that holds a select-all button.
 * Selection is kept in a flat list of 0/1 flags at index (row id - 1) * 5 + cell. onBindViewHolder
 * reads these flags to paint each cell's background, and a cell click flips one flag and reports
 * the kana as added or removed to the any-selected listener. The button's click flips the
 * isSelectAll int and passes the new value to the select-all listener. The adapter itself does not
 * change the cell flags at that point.
 */
package com.talteno.confusingkana.ui.basickana;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talteno.confusingkana.R;
import com.talteno.confusingkana.core.listener.OnAnySelectedClickListener;
import com.talteno.confusingkana.core.listener.OnSelectAllButtonClickListener;
import com.talteno.confusingkana.model.Kana;
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.util.GothamLightTextView;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.List;

public class KanaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a row of five kana cells; getItemViewType returns it for every position before
     * the last.
     */
    private static final int TYPE_KANA = 0;
    /**
     * View type for the single trailing row that holds the select-all button.
     */
    private static final int TYPE_BUTTON = 1;
    /**
     * Select-all state as 0 or 1. The caller gives the first value. ButtonViewHolder reads it to
     * choose its label when it is built and flips it on each click.
     */
    private int isSelectAll = 0;

    private List<Kana> kanaList;
    /**
     * Per-cell selection flags, 0 for unselected and anything else for selected. The list is
     * stored by reference and written with set, so the caller's list changes too. It needs at
     * least 5 * (largest row id) entries, or the lookups below go out of bounds.
     */
    private List<Integer> initStateList;
    private OnSelectAllButtonClickListener onSelectAllButtonClickListener;
    private OnAnySelectedClickListener onAnySelectedClickListener;

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last kana row is a button. For example, with 3 rows,
        // positions 0 to 2 are kana and position 3 is the button. With an empty list, position 0
        // is the button.
        return isPositionButton(position) ? TYPE_BUTTON : TYPE_KANA;
    }

    private boolean isPositionButton(int position) {
        return position == kanaList.size();
    }

    /**
     * Keeps the given lists and listeners as they are, without copying them. Later changes to
     * kanaList affect row count and binding only after the RecyclerView is told to refresh.
     */
    public KanaAdapter(List<Kana> kanaList, List<Integer> initStateList, OnSelectAllButtonClickListener onSelectAllButtonClickListener, int isSelectAll, OnAnySelectedClickListener onAnySelectedClickListener) {
        this.kanaList = kanaList;
        this.initStateList = initStateList;
        this.onSelectAllButtonClickListener = onSelectAllButtonClickListener;
        this.isSelectAll = isSelectAll;
        this.onAnySelectedClickListener = onAnySelectedClickListener;
    }

    /**
     * Holds the views for one row: for each of the five cells, a background layout, the kana text
     * and its reading. The holder is the click listener for all five backgrounds and tells them
     * apart by view id.
     */
    public class KanaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public GothamMedTextView txtKanaJapan;
        public GothamMedTextView txtKanaJapan2;
        public GothamMedTextView txtKanaJapan3;
        public GothamMedTextView txtKanaJapan4;
        public GothamMedTextView txtKanaJapan5;
        public GothamLightTextView txtKanaReading;
        public GothamLightTextView txtKanaReading2;
        public GothamLightTextView txtKanaReading3;
        public GothamLightTextView txtKanaReading4;
        public GothamLightTextView txtKanaReading5;
        public RelativeLayout bgKana;
        public RelativeLayout bgKana2;
        public RelativeLayout bgKana3;
        public RelativeLayout bgKana4;
        public RelativeLayout bgKana5;

        public KanaViewHolder(View view) {
            super(view);
            txtKanaJapan = view.findViewById(R.id.txtKanaJapan);
            txtKanaJapan2 = view.findViewById(R.id.txtKanaJapan2);
            txtKanaJapan3 = view.findViewById(R.id.txtKanaJapan3);
            txtKanaJapan4 = view.findViewById(R.id.txtKanaJapan4);
            txtKanaJapan5 = view.findViewById(R.id.txtKanaJapan5);
            txtKanaReading = view.findViewById(R.id.txtKanaReading);
            txtKanaReading2 = view.findViewById(R.id.txtKanaReading2);
            txtKanaReading3 = view.findViewById(R.id.txtKanaReading3);
            txtKanaReading4 = view.findViewById(R.id.txtKanaReading4);
            txtKanaReading5 = view.findViewById(R.id.txtKanaReading5);
            bgKana = view.findViewById(R.id.bgKana);
            bgKana2 = view.findViewById(R.id.bgKana2);
            bgKana3 = view.findViewById(R.id.bgKana3);
            bgKana4 = view.findViewById(R.id.bgKana4);
            bgKana5 = view.findViewById(R.id.bgKana5);

            // All five cells share this one listener. onClick picks the cell from the id of the
            // clicked view.
            bgKana.setOnClickListener(this);
            bgKana2.setOnClickListener(this);
            bgKana3.setOnClickListener(this);
            bgKana4.setOnClickListener(this);
            bgKana5.setOnClickListener(this);
        }

        /**
         * Finds the flag from the row's id, not from its adapter position, so ids are expected to
         * start at 1 and follow the flag layout. For example, row id 3, cell 3 gives (3 - 1) * 5 +
         * 2 = 12. Each case flips that flag, swaps the background drawable right away without a
         * rebind, and sends the cell's kana and reading to the listener.
         */
        @Override
        public void onClick(View v) {
            //get id kana
            int rowId = kanaList.get(getAdapterPosition()).getId();
            SeparateKana separateKana = new SeparateKana();
            int kanaPos;
            switch (v.getId()) {
                case R.id.bgKana:
                    // The first cell uses offset 0 within the row's block of five flags.
                    kanaPos = (rowId - 1) * 5;
                    // A 0 flag means the cell is not selected yet. The click selects it and
                    // reports an add. Any other value selects the else branch, which clears the
                    // flag and reports a remove.
                    if (initStateList.get(kanaPos) == 0) {
                        initStateList.set(kanaPos, 1);
                        bgKana.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana1(), kanaList.get(getAdapterPosition()).getReadingKana1());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(kanaPos, 0);
                        bgKana.setBackgroundResource(R.drawable.kana_background);
                        // The removal sends the same kana and reading pair that the add sent for
                        // this cell.
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana1(), kanaList.get(getAdapterPosition()).getReadingKana1());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana2:
                    // The second cell uses offset 1; the cases below use offsets 2, 3 and 4.
                    kanaPos = (rowId - 1) * 5 + 1;
                    if (initStateList.get(kanaPos) == 0) {
                        initStateList.set(kanaPos, 1);
                        bgKana2.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana2(), kanaList.get(getAdapterPosition()).getReadingKana2());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(kanaPos, 0);
                        bgKana2.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana2(), kanaList.get(getAdapterPosition()).getReadingKana2());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana3:
                    kanaPos = (rowId - 1) * 5 + 2;
                    if (initStateList.get(kanaPos) == 0) {
                        initStateList.set(kanaPos, 1);
                        bgKana3.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana3(), kanaList.get(getAdapterPosition()).getReadingKana3());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(kanaPos, 0);
                        bgKana3.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana3(), kanaList.get(getAdapterPosition()).getReadingKana3());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana4:
                    kanaPos = (rowId - 1) * 5 + 3;
                    if (initStateList.get(kanaPos) == 0) {
                        initStateList.set(kanaPos, 1);
                        bgKana4.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana4(), kanaList.get(getAdapterPosition()).getReadingKana4());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(kanaPos, 0);
                        bgKana4.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana4(), kanaList.get(getAdapterPosition()).getReadingKana4());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana5:
                    kanaPos = (rowId - 1) * 5 + 4;
                    if (initStateList.get(kanaPos) == 0) {
                        initStateList.set(kanaPos, 1);
                        bgKana5.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana5(), kanaList.get(getAdapterPosition()).getReadingKana5());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(kanaPos, 0);
                        bgKana5.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(kanaList.get(getAdapterPosition()).getKana5(), kanaList.get(getAdapterPosition()).getReadingKana5());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
            }
        }
    }

    /**
     * Holds the single select-all button row. Its label is set only here in the constructor and
     * never changed on click or bind, so the text follows isSelectAll only when a new holder is
     * built.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button btnSelectAll;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            btnSelectAll = itemView.findViewById(R.id.btnSelectAll);
            // Loads the button's font from the app assets each time a button holder is created.
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/GothamRoundedMedium.otf");
            btnSelectAll.setTypeface(font);
            // Value 1 shows the unselect label. Any other value shows the select label.
            if (isSelectAll == 1)
                btnSelectAll.setText("Unselect All");
            else
                btnSelectAll.setText("SELECT ALL");
            btnSelectAll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Flips between 0 and 1. The listener always gets the new value, so the first click
            // from 0 sends 1.
            if (isSelectAll == 0) {
                isSelectAll = 1;
                onSelectAllButtonClickListener.selectAllKana(isSelectAll);
            } else {
                isSelectAll = 0;
                onSelectAllButtonClickListener.selectAllKana(isSelectAll);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;

        // The view type comes from getItemViewType, so it is always one of the two constants.
        switch (viewType) {
            case TYPE_KANA:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.kana_list_row, parent, false);
                holder = new KanaAdapter.KanaViewHolder(itemView);
                break;
            case TYPE_BUTTON:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.kana_list_button_row, parent, false);
                holder = new KanaAdapter.ButtonViewHolder(itemView);
                break;
            default:
                // Only reached if a view type other than the two constants comes through.
                // getItemViewType never returns one.
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Button holders need no binding here, since their label comes from the constructor.
        if (holder instanceof KanaViewHolder) {
            Kana kana = kanaList.get(position);
            // The string "isnull" marks an empty cell. INVISIBLE hides the cell but keeps its slot
            // in the layout. Holders are recycled, so the else branch must set VISIBLE again in
            // case this holder last showed a hidden cell. A hidden cell keeps its old text, but
            // that text can't be seen.
            if(kana.getKana1().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana.setVisibility(View.INVISIBLE);
            }
            else {
                ((KanaViewHolder) holder).bgKana.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan.setText(kana.getKana1());
                ((KanaViewHolder) holder).txtKanaReading.setText(kana.getReadingKana1());
            }
            // Same rule for the second cell.
            if(kana.getKana2().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana2.setVisibility(View.INVISIBLE);
            }
            else {
                ((KanaViewHolder) holder).bgKana2.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan2.setText(kana.getKana2());
                ((KanaViewHolder) holder).txtKanaReading2.setText(kana.getReadingKana2());
            }
            // Same rule for the third cell.
            if(kana.getKana3().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana3.setVisibility(View.INVISIBLE);
            }
            else {
                ((KanaViewHolder) holder).bgKana3.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan3.setText(kana.getKana3());
                ((KanaViewHolder) holder).txtKanaReading3.setText(kana.getReadingKana3());
            }
            // Same rule for the fourth cell.
            if(kana.getKana4().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana4.setVisibility(View.INVISIBLE);
            }
            else {
                ((KanaViewHolder) holder).bgKana4.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan4.setText(kana.getKana4());
                ((KanaViewHolder) holder).txtKanaReading4.setText(kana.getReadingKana4());
            }
            // Same rule for the fifth cell.
            if(kana.getKana5().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana5.setVisibility(View.INVISIBLE);
            }
            else {
                ((KanaViewHolder) holder).bgKana5.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan5.setText(kana.getKana5());
                ((KanaViewHolder) holder).txtKanaReading5.setText(kana.getReadingKana5());
            }

            // Backgrounds are set again from the flags on every bind. A recycled holder would
            // otherwise keep the highlights from the row it showed before. The index uses the same
            // (id - 1) * 5 + cell formula as onClick, so a click and a later scroll give the same
            // result.
            int rowIdBV = kanaList.get(position).getId();
            // A 0 flag gives the plain background and any other value gives the touched one.
            // Hidden cells are painted as well.
            if (initStateList.get((rowIdBV - 1) * 5 + 0) == 0)
                ((KanaViewHolder) holder).bgKana.setBackgroundResource(R.drawable.kana_background);
            else
                ((KanaViewHolder) holder).bgKana.setBackgroundResource(R.drawable.kana_background_touched);

            if (initStateList.get((rowIdBV - 1) * 5 + 1) == 0)
                ((KanaViewHolder) holder).bgKana2.setBackgroundResource(R.drawable.kana_background);
            else
                ((KanaViewHolder) holder).bgKana2.setBackgroundResource(R.drawable.kana_background_touched);

            if (initStateList.get((rowIdBV - 1) * 5 + 2) == 0)
                ((KanaViewHolder) holder).bgKana3.setBackgroundResource(R.drawable.kana_background);
            else
                ((KanaViewHolder) holder).bgKana3.setBackgroundResource(R.drawable.kana_background_touched);

            if (initStateList.get((rowIdBV - 1) * 5 + 3) == 0)
                ((KanaViewHolder) holder).bgKana4.setBackgroundResource(R.drawable.kana_background);
            else
                ((KanaViewHolder) holder).bgKana4.setBackgroundResource(R.drawable.kana_background_touched);

            if (initStateList.get((rowIdBV - 1) * 5 + 4) == 0)
                ((KanaViewHolder) holder).bgKana5.setBackgroundResource(R.drawable.kana_background);
            else
                ((KanaViewHolder) holder).bgKana5.setBackgroundResource(R.drawable.kana_background_touched);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the button row, so an empty kana list still shows one item.
        return kanaList.size()+1;
    }
}
