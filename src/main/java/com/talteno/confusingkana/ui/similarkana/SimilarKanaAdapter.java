/*
 * Fills a RecyclerView with rows of up to five similar kana, one SimilarKana per row, followed by
 * a single select-all button row. Which slots are selected is held in a flat list of integer flags
 * shared with the caller, five entries per row, found from the row's id rather than its list
 * position. Binding paints each slot's background from those flags. Tapping a slot flips its flag,
 * repaints it at once and reports that kana and its reading to OnAnySelectedClickListener as added
 * or removed. The button row flips isSelectAll between 0 and 1 and hands the new value to
 * OnSelectAllButtonClickListener, and leaves the flags themselves unchanged.
 */
package com.talteno.confusingkana.ui.similarkana;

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
import com.talteno.confusingkana.model.SeparateKana;
import com.talteno.confusingkana.model.SimilarKana;
import com.talteno.confusingkana.util.GothamLightTextView;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.List;

public class SimilarKanaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per kana row; its size also gives the position of the trailing button row.
     */
    private List<SimilarKana> kanaList;
    /**
     * Flat selection flags, five per row at index (id-1)*5 + slot, where 0 means unselected and
     * any other value means selected. It must hold at least 5 * (largest row id) entries, or
     * get/set throw IndexOutOfBoundsException. The list is stored by reference, so flags flipped
     * by taps are visible to whoever passed it in.
     */
    private List<Integer> initStateList;
    private OnSelectAllButtonClickListener onSelectAllButtonClickListener;
    private OnAnySelectedClickListener onAnySelectedClickListener;
    /**
     * 1 when the button should offer "Unselect All", 0 otherwise; the caller sets the starting
     * value and the button's onClick flips it.
     */
    private int isSelectAll = 0;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_KANA = 0;
    private static final int TYPE_BUTTON = 1;

    /**
     * Keeps references to the caller's lists and listeners; nothing is copied or validated here.
     */
    public SimilarKanaAdapter(List<SimilarKana> kanaList,
                              List<Integer> initStateList,
                              OnSelectAllButtonClickListener onSelectAllButtonClickListener,
                              int isSelectAll,
                              OnAnySelectedClickListener onAnySelectedClickListener) {
        this.kanaList = kanaList;
        this.initStateList = initStateList;
        this.onSelectAllButtonClickListener = onSelectAllButtonClickListener;
        this.isSelectAll = isSelectAll;
        this.onAnySelectedClickListener = onAnySelectedClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last kana row is the button, so with 4 rows, positions
        // 0–3 are kana and position 4 is the button.
        return isPositionButton(position) ? TYPE_BUTTON : TYPE_KANA;
    }

    private boolean isPositionButton(int position) {
        return position == kanaList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Inflates a different row layout per view type and wraps it in the matching holder class.
        switch (viewType) {
            case TYPE_KANA:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.similar_kana_list_row, parent, false);
                holder = new KanaViewHolder(itemView);
                break;
            case TYPE_BUTTON:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kana_list_button_row, parent, false);
                holder = new ButtonViewHolder(itemView);
                break;
            // Not reached through getItemViewType, which only yields TYPE_KANA or TYPE_BUTTON.
            default:
                throw new RuntimeException("there is no type that matches the type " +
                        viewType + " + make sure your using types correctly");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only kana rows need binding; the button row's label and listener are fixed in its
        // constructor.
        if (holder instanceof KanaViewHolder) {
            // Each slot block below sets visibility in both branches because RecyclerView reuses
            // holders: a holder that hid a slot for one row must show it again when rebound to a
            // row where that slot is filled.
            SimilarKana kana = kanaList.get(position);

            ((KanaViewHolder) holder).txtGroupHeader.setText("Group "+ kana.getGroup());

            // "isnull" marks an empty slot in the group
            if (kana.getKana1().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana.setVisibility(View.INVISIBLE);
            } else {
                ((KanaViewHolder) holder).bgKana.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan.setText(kana.getKana1());
                ((KanaViewHolder) holder).txtKanaReading.setText(kana.getReadingKana1());
            }

            // equals is called on the value returned by getKana2, so every kana getter must return
            // a non-null string; a null throws NullPointerException here.
            if (kana.getKana2().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana2.setVisibility(View.INVISIBLE);
            } else {
                ((KanaViewHolder) holder).bgKana2.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan2.setText(kana.getKana2());
                ((KanaViewHolder) holder).txtKanaReading2.setText(kana.getReadingKana2());
            }

            // INVISIBLE rather than GONE keeps the empty slot's space in the layout, so the
            // remaining slots stay in their columns.
            if (kana.getKana3().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana3.setVisibility(View.INVISIBLE);
            } else {
                ((KanaViewHolder) holder).bgKana3.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan3.setText(kana.getKana3());
                ((KanaViewHolder) holder).txtKanaReading3.setText(kana.getReadingKana3());
            }

            if (kana.getKana4().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana4.setVisibility(View.INVISIBLE);
            } else {
                ((KanaViewHolder) holder).bgKana4.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan4.setText(kana.getKana4());
                ((KanaViewHolder) holder).txtKanaReading4.setText(kana.getReadingKana4());
            }

            // After the fifth slot, every slot's background is set from initStateList, hidden ones
            // included, using the row's id: a row with id 3 reads indices 10 to 14. Both branches
            // set the drawable so a recycled holder never keeps the previous row's highlight.
            if (kana.getKana5().equals("isnull")) {
                ((KanaViewHolder) holder).bgKana5.setVisibility(View.INVISIBLE);
            } else {
                ((KanaViewHolder) holder).bgKana5.setVisibility(View.VISIBLE);
                ((KanaViewHolder) holder).txtKanaJapan5.setText(kana.getKana5());
                ((KanaViewHolder) holder).txtKanaReading5.setText(kana.getReadingKana5());
            }

            // Selection state: five entries per row, indexed by row id

            int rowIdBV = kanaList.get(position).getId();

            //1
            if (this.initStateList.get((rowIdBV-1)*5 + 0) == 0) {
                ((KanaViewHolder) holder).bgKana.setBackgroundResource(R.drawable.kana_background);
            } else {
                ((KanaViewHolder) holder).bgKana.setBackgroundResource(R.drawable.kana_background_touched);
            }

            //2
            if (this.initStateList.get((rowIdBV-1)*5 + 1) == 0) {
                ((KanaViewHolder) holder).bgKana2.setBackgroundResource(R.drawable.kana_background);
            } else {
                ((KanaViewHolder) holder).bgKana2.setBackgroundResource(R.drawable.kana_background_touched);
            }

            //3
            if (this.initStateList.get((rowIdBV-1)*5 + 2) == 0) {
                ((KanaViewHolder) holder).bgKana3.setBackgroundResource(R.drawable.kana_background);
            } else {
                ((KanaViewHolder) holder).bgKana3.setBackgroundResource(R.drawable.kana_background_touched);
            }

            //4
            if (this.initStateList.get((rowIdBV-1)*5 + 3) == 0) {
                ((KanaViewHolder) holder).bgKana4.setBackgroundResource(R.drawable.kana_background);
            } else {
                ((KanaViewHolder) holder).bgKana4.setBackgroundResource(R.drawable.kana_background_touched);
            }

            //5
            if (this.initStateList.get((rowIdBV-1)*5 + 4) == 0) {
                ((KanaViewHolder) holder).bgKana5.setBackgroundResource(R.drawable.kana_background);
            } else {
                ((KanaViewHolder) holder).bgKana5.setBackgroundResource(R.drawable.kana_background_touched);
            }


        } else if (holder instanceof ButtonViewHolder) {
            // Set up entirely in the ButtonViewHolder constructor
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the button row; an empty kanaList still yields 1, showing only the
        // button.
        return kanaList.size() + 1;
    }

    /**
     * Holds one row's five slots and acts as the single click listener for all five slot
     * backgrounds, telling them apart by view id in onClick.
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
        public GothamLightTextView txtGroupHeader;
        /**
         * Clickable slot containers; their background drawable shows whether the slot is selected,
         * and their visibility hides empty slots.
         */
        public RelativeLayout bgKana, bgKana2, bgKana3, bgKana4, bgKana5;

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
            txtGroupHeader = view.findViewById(R.id.txtGroupHeader);
            bgKana = view.findViewById(R.id.bgKana);
            bgKana2 = view.findViewById(R.id.bgKana2);
            bgKana3 = view.findViewById(R.id.bgKana3);
            bgKana4 = view.findViewById(R.id.bgKana4);
            bgKana5 = view.findViewById(R.id.bgKana5);

            // The same listener instance serves all five containers, so onClick must switch on the
            // clicked view's id to know which slot was hit.
            bgKana.setOnClickListener(this);
            bgKana2.setOnClickListener(this);
            bgKana3.setOnClickListener(this);
            bgKana4.setOnClickListener(this);
            bgKana5.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row is looked up at click time through getAdapterPosition because this holder
            // may have been rebound to a different row since it was created.
            int rowId = kanaList.get(getAdapterPosition()).getId();
            SeparateKana separateKana = new SeparateKana();

            int actualPos;
            // Every case follows one pattern: compute the flag index from row id and slot offset,
            // then toggle the flag, background and listener call together so they stay in step.
            switch (v.getId()) {
                case R.id.bgKana:
                    // First slot uses offset 0; for example, row id 2 gives index (2-1)*5 + 0 = 5.
                    actualPos = (rowId-1)*5 + 0;
                    // A 0 flag becomes 1 with the touched background and an add call; any other
                    // value becomes 0 with the plain background and a remove call. The view is
                    // repainted directly rather than rebound, and a later bind reads the same
                    // flag, so both agree.
                    if (initStateList.get(actualPos) == 0) {
                        initStateList.set(actualPos, 1);
                        bgKana.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana1(),
                                kanaList.get(getAdapterPosition()).getReadingKana1());
                        // The listener receives a new SeparateKana built from this slot's kana
                        // text and reading.
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(actualPos, 0);
                        bgKana.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana1(),
                                kanaList.get(getAdapterPosition()).getReadingKana1());
                        // Removal also passes a newly built SeparateKana carrying the same kana
                        // and reading as the one that was added.
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana2:
                    // Second slot, offset 1: row id 2 gives index 6.
                    actualPos = (rowId-1)*5 + 1;
                    if (initStateList.get(actualPos) == 0) {
                        initStateList.set(actualPos, 1);
                        bgKana2.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana2(),
                                kanaList.get(getAdapterPosition()).getReadingKana2());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(actualPos, 0);
                        bgKana2.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana2(),
                                kanaList.get(getAdapterPosition()).getReadingKana2());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana3:
                    // Third slot, offset 2: row id 2 gives index 7.
                    actualPos = (rowId-1)*5 + 2;
                    if (initStateList.get(actualPos) == 0) {
                        initStateList.set(actualPos, 1);
                        bgKana3.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana3(),
                                kanaList.get(getAdapterPosition()).getReadingKana3());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(actualPos, 0);
                        bgKana3.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana3(),
                                kanaList.get(getAdapterPosition()).getReadingKana3());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana4:
                    // Fourth slot, offset 3: row id 2 gives index 8.
                    actualPos = (rowId-1)*5 + 3;
                    if (initStateList.get(actualPos) == 0) {
                        initStateList.set(actualPos, 1);
                        bgKana4.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana4(),
                                kanaList.get(getAdapterPosition()).getReadingKana4());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(actualPos, 0);
                        bgKana4.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana4(),
                                kanaList.get(getAdapterPosition()).getReadingKana4());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
                case R.id.bgKana5:
                    // Fifth slot, offset 4: row id 2 gives index 9, the last of that row's five
                    // flags.
                    actualPos = (rowId-1)*5 + 4;
                    if (initStateList.get(actualPos) == 0) {
                        initStateList.set(actualPos, 1);
                        bgKana5.setBackgroundResource(R.drawable.kana_background_touched);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana5(),
                                kanaList.get(getAdapterPosition()).getReadingKana5());
                        onAnySelectedClickListener.addKanaToList(separateKana);
                    } else {
                        initStateList.set(actualPos, 0);
                        bgKana5.setBackgroundResource(R.drawable.kana_background);
                        separateKana = new SeparateKana(
                                kanaList.get(getAdapterPosition()).getKana5(),
                                kanaList.get(getAdapterPosition()).getReadingKana5());
                        onAnySelectedClickListener.removeKanaFromList(separateKana);
                    }
                    break;
            }
        }
    }

    /**
     * Holder for the single trailing row, which carries the select-all toggle button.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button btnSelectAll;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            btnSelectAll = itemView.findViewById(R.id.btnSelectAll);
            // The font is loaded from the app's assets each time this holder is created;
            // createFromAsset throws if the asset path is missing.
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/GothamRoundedMedium.otf");
            btnSelectAll.setTypeface(font);

            // The label is chosen once, from isSelectAll as it stands when the holder is built: 1
            // shows "Unselect All", and any other value shows "SELECT ALL".
            if (isSelectAll == 1) {
                btnSelectAll.setText("Unselect All");
            } else {
                btnSelectAll.setText("SELECT ALL");
            }

            btnSelectAll.setOnClickListener(this);
        }

        /**
         * Flips the adapter-wide isSelectAll and passes the new value on. It reads 0 as "turn
         * everything on", moving to 1, and treats any other value as "turn everything off", moving
         * to 0.
         */
        @Override
        public void onClick(View v) {
            if (isSelectAll == 0) {
                isSelectAll = 1;
                onSelectAllButtonClickListener.selectAllKana(isSelectAll);
            } else {
                isSelectAll = 0;
                onSelectAllButtonClickListener.selectAllKana(isSelectAll);
            }
        }
    }
}
