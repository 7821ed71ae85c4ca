/*
 * Draws one group's rows: a bold title, or a menu row built in code from equal-width tiles, with
 * an options row under it when one of its menus reports as open. getItemViewType takes each item's
 * getType to choose the view that onCreateViewHolder builds, while onBindViewHolder casts by the
 * item's class, so TYPE_NAME must belong to GroupNameItem and TYPE_MENUS to GroupMenusItem. Taps
 * are only passed on to Action and nothing here rebinds, so a change of open menu shows only once
 * the list is bound again.
 */
package in.raltevik.payment.sdk.dashboard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import in.raltevik.payment.sdk.dashboard.model.Menu;
import in.raltevik.payment.sdk.dashboard.model.Option;
import in.raltevik.payment.sdk.dashboard.view_type.GroupItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupMenusItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupNameItem;

/**
 * The rows of one dashboard group: the title, then rows of up to three menu tiles. Under a row
 * whose menu is open, that menu's options are listed; tapping a tile opens or closes it, tapping
 * an option starts it.
 */
public class GroupItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Action action;

    public GroupItemAdapter(Action action) {
        this.action = action;
    }

    @Override
    public int getItemViewType(int position) {
        return action.groupItems().get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Title rows get a TextView and every other type gets an empty vertical column, which is
        // filled on each bind.
        if (viewType == GroupItem.TYPE_NAME) {
            TextView title = new TextView(context);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(16, 16, 16, 8);
            view = title;
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            view = column;
        }
        // RecyclerView item views need RecyclerView.LayoutParams; full width lets the tiles share
        // the whole row.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupItem item = action.groupItems().get(position);
        if (item instanceof GroupNameItem) {
            ((TextView) holder.itemView).setText(((GroupNameItem) item).getName());
            return;
        }
        LinearLayout column = (LinearLayout) holder.itemView;
        // A recycled column still holds the tiles of the row it showed before, so they are removed
        // before the rebuild.
        column.removeAllViews();
        Context context = column.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(row);
        Menu openMenu = null;
        for (Menu menu : ((GroupMenusItem) item).getMenuList()) {
            // Zero width with weight 1 gives each tile an equal share of the row, so a row of two
            // menus splits the width in halves.
            row.addView(tile(context, menu.getIcon(), menu.getName(), v -> action.onMenuClicked(menu)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // When more than one menu in the row reports as open, the last of them is the one
            // whose options are shown.
            if (action.isMenuClicked(menu)) openMenu = menu;
        }
        if (openMenu != null) {
            LinearLayout options = new LinearLayout(context);
            options.setOrientation(LinearLayout.HORIZONTAL);
            // All options go into one horizontal row with equal weights, with no limit of three as
            // for menus.
            for (Option option : openMenu.getOptionList()) {
                options.addView(tile(context, option.getIcon(), option.getName(), v -> action.onOptionClicked(option)),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            column.addView(options);
        }
    }

    /**
     * Builds a vertical tile with a 96-by-96 icon over a centred label; the sizes and padding are
     * raw pixels, not scaled for screen density.
     */
    private View tile(Context context, int icon, String label, View.OnClickListener onClick) {
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setPadding(8, 8, 8, 8);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        tile.addView(image, new LinearLayout.LayoutParams(96, 96));
        TextView text = new TextView(context);
        text.setText(label);
        text.setGravity(Gravity.CENTER);
        tile.addView(text);
        tile.setOnClickListener(onClick);
        return tile;
    }

    @Override
    public int getItemCount() {
        return action.groupItems().size();
    }

    public interface Action {
        ArrayList<GroupItem> groupItems();

        void onMenuClicked(Menu menu);

        boolean isMenuClicked(Menu menu);

        void onOptionClicked(Option option);
    }
}
