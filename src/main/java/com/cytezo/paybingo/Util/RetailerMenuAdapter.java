/*
 * Adapts a list of menu entries to a RecyclerView by inflating one row layout per item and filling
 * it with that entry's name, icon and click listener. Each MenuItems carries its own listener, so
 * the adapter holds no click logic. Rows are recycled and bound again for other entries, which is
 * why bind resets every field of the row.
 */
package com.cytezo.paybingo.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.paybingo.R;

import java.util.List;

public class RetailerMenuAdapter extends RecyclerView.Adapter<RetailerMenuAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; after changing the list, the caller must notify the adapter
     * before the rows update.
     */
    private List<MenuItems> menuItemsList;

    public RetailerMenuAdapter(Context context, List<MenuItems> menuItemsList) {
        this.context = context;
        this.menuItemsList = menuItemsList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.retailer_menu_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount(), so get(position) stays inside
        // the list.
        holder.bind(menuItemsList.get(position));
    }

    @Override
    public int getItemCount() {
        return menuItemsList.size();
    }

    /**
     * Looks up the two child views once per inflated row, so binding a recycled row again needs no
     * further findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView menuName;
        private ImageView menuIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            menuName = itemView.findViewById(R.id.menu_name_tv);
            menuIcon = itemView.findViewById(R.id.menu_logo_iv);
        }

        public void bind(MenuItems menuItems) {
            menuName.setText(menuItems.getMenuName());
            // Set on every bind so a recycled row never keeps the previous entry's listener; a
            // null listener simply removes it.
            itemView.setOnClickListener(menuItems.getOnClickListener());
            // A null icon clears the ImageView's current drawable.
            if (menuItems.getMenuIcon() != null) {
                menuIcon.setImageDrawable(menuItems.getMenuIcon());
            } else {
                menuIcon.setImageDrawable(null);
            }
        }

    }

    /**
     * Plain holder for one menu entry. Every field may be null: TextView.setText and
     * setOnClickListener accept null, and bind clears the icon when it is null.
     */
    public static class MenuItems {
        private String MenuName;
        private Drawable MenuIcon;
        private View.OnClickListener onClickListener;

        public void setMenuIcon(Drawable menuIcon) {
            MenuIcon = menuIcon;
        }

        public void setMenuName(String menuName) {
            MenuName = menuName;
        }

        public Drawable getMenuIcon() {
            return MenuIcon;
        }

        public String getMenuName() {
            return MenuName;
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            onClickListener = clickListener;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

    }
}
