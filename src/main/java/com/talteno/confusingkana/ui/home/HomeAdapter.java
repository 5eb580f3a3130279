/*
 * Feeds the home RecyclerView one row per Menu, followed by two fixed rows: an explanation of the
 * asterisk and a remove-ads button. getItemCount adds two to the menu count, getItemViewType picks
 * the row type from the position, and onCreateViewHolder inflates the matching layout and holder.
 * Menu holders report their adapter position to OnMenuClickListener, and the button holder calls
 * OnMenuButtonClickListener; the explanation row takes no clicks. The list and both listeners come
 * from the constructor.
 */
package com.talteno.confusingkana.ui.home;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talteno.confusingkana.R;
import com.talteno.confusingkana.core.listener.OnMenuButtonClickListener;
import com.talteno.confusingkana.core.listener.OnMenuClickListener;
import com.talteno.confusingkana.model.Menu;
import com.talteno.confusingkana.util.GothamLightTextView;
import com.talteno.confusingkana.util.GothamMedTextView;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Menu> menuList;
    private OnMenuClickListener onMenuClickListener;
    private OnMenuButtonClickListener onMenuButtonClickListener;
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int TYPE_MENU = 0;
    private static final int TYPE_EXPLAIN = 1;
    private static final int TYPE_BUTTON = 2;

    @Override
    public int getItemViewType(int position) {
        // With 10 menus, positions 0 to 9 are TYPE_MENU, 10 is TYPE_EXPLAIN and 11 is TYPE_BUTTON.
        return isPositionButton(position)?TYPE_BUTTON:(isPositionExplain(position) ? TYPE_EXPLAIN : TYPE_MENU);
    }

    private boolean isPositionButton(int position) {
        return position == menuList.size() + 1;
    }

    private boolean isPositionExplain(int position) {
        return position == menuList.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relayMenu;
        GothamMedTextView txtMenu;

        public MenuViewHolder(View view) {
            super(view);
            relayMenu = view.findViewById(R.id.relayMenu);
            txtMenu = view.findViewById(R.id.txtMenu);

            relayMenu.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition is read at click time, so the reported position
                            // is the row's current one even after the holder has been rebound.
                            onMenuClickListener.goToActivity(getAdapterPosition());
                        }
                    }
            );
        }
    }

    public class ExlplainViewHolder extends RecyclerView.ViewHolder {
        GothamLightTextView txtExplain;
        public ExlplainViewHolder(View view) {
            super(view);
            txtExplain = view.findViewById(R.id.txtExplain);

        }
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        Button btnRemoveAds;
        public ButtonViewHolder(View itemView) {
            super(itemView);
            btnRemoveAds = itemView.findViewById(R.id.btnRemoveAds);

            // The font is loaded from assets once for each button holder created.
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/GothamRoundedMedium.otf");

            btnRemoveAds.setTypeface(font);
            btnRemoveAds.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onMenuButtonClickListener.removeAds();
        }
    }

    public HomeAdapter(List<Menu> menuList, OnMenuClickListener onMenuClickListener,OnMenuButtonClickListener onMenuButtonClickListener) {
        // The caller's list is held directly rather than copied, so the row count follows whatever
        // that list holds.
        this.menuList = menuList;
        this.onMenuClickListener = onMenuClickListener;
        this.onMenuButtonClickListener = onMenuButtonClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuViewHolder) {
            // Only menu holders index menuList, and they sit at positions below its size, so this
            // lookup stays in range; the button row has nothing to bind.
            Menu menu = menuList.get(position);
            ((MenuViewHolder) holder).txtMenu.setText(menu.getMenuName());
        } else if (holder instanceof ExlplainViewHolder) {
            ((ExlplainViewHolder) holder).txtExplain.setText("* is similar hiragana, katakana characters grouped by our team to help you memorize these ones faster and not feel confusing");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_MENU) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_row, parent, false);

            holder = new MenuViewHolder(itemView);
        } else if (viewType == TYPE_BUTTON) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_button_row, parent, false);

            holder = new ButtonViewHolder(itemView);
        } else if (viewType == TYPE_EXPLAIN) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.menu_arterisk_explain_row, parent, false);

            holder = new ExlplainViewHolder(itemView);
        } else {

            // Not reached while getItemViewType returns only the three types above.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Two extra rows come after the menus: the explanation and the button.
        return menuList.size() + 2;
    }


}
