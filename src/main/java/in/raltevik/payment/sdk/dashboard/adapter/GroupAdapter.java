/*
 * Shows the dashboard as a list of groups, each bound into its own nested list. GroupAdapter reads
 * its groups from the Action it was given, and each GroupViewHolder turns one group into a title
 * item followed by menu rows of at most three, which it feeds to its own GroupItemAdapter. Taps
 * and the question of which menu is open travel from the inner adapter through the holder up to
 * the outer Action. The open state is therefore kept by whoever implements Action, not in these
 * classes.
 */
package in.raltevik.payment.sdk.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.dashboard.model.Group;
import in.raltevik.payment.sdk.dashboard.model.Menu;
import in.raltevik.payment.sdk.dashboard.model.Option;
import in.raltevik.payment.sdk.dashboard.view_type.GroupItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupMenusItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupNameItem;

import java.util.ArrayList;

/**
 * The payment groups of the dashboard (Micro ATM, AEPS, POS, UPI). Each group shows its name and
 * its menus in rows of three; an open menu lists its options under its row.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
    /**
     * Source of the groups and receiver of every tap; it is read again on each count and bind, so
     * the list it returns must change only together with a notification to this adapter.
     */
    public Action action;

    public GroupAdapter(Action action) {
        this.action = action;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raltevik_item_dashboard_group, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.update(action.groupList().get(position));
        // This runs every time the last position is bound, not once, so onBindCompleted can fire
        // again after a scroll or a refresh.
        if (position + 1 == getItemCount())
            action.onBindCompleted();
    }

    @Override
    public int getItemCount() {
        return action.groupList().size();
    }

    /**
     * Inner, non-static class, so its callbacks can reach the outer adapter's action.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements GroupItemAdapter.Action {
        /**
         * This list is owned by the holder and rebuilt on each update; the inner adapter reads it
         * through groupItems() rather than taking a copy.
         */
        private final ArrayList<GroupItem> groupItems = new ArrayList<>();
        private final GroupItemAdapter adapter = new GroupItemAdapter(this);

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            RecyclerView rv = itemView.findViewById(R.id.group_rv);
            rv.setAdapter(adapter);
        }

        public void update(Group group) {
            groupItems.clear();
            groupItems.add(new GroupNameItem(group.getName()));
            ArrayList<Menu> row = new ArrayList<>();
            // The menus are cut into rows of three, with any remainder in a shorter last row:
            // seven menus give rows of 3, 3 and 1, so the list holds the title plus three rows. An
            // empty menu list leaves only the title.
            for (Menu menu : group.getMenuList()) {
                row.add(menu);
                if (row.size() == 3) {
                    groupItems.add(new GroupMenusItem(row));
                    row = new ArrayList<>();
                }
            }
            if (!row.isEmpty()) groupItems.add(new GroupMenusItem(row));
            // The list was changed in place, so a full refresh is needed to redraw the nested
            // list.
            adapter.notifyDataSetChanged();
        }

        @Override
        public ArrayList<GroupItem> groupItems() {
            return groupItems;
        }

        @Override
        public void onMenuClicked(Menu menu) {
            action.onMenuClicked(menu);
        }

        @Override
        public boolean isMenuClicked(Menu menu) {
            return action.isClickedMenu(menu);
        }

        @Override
        public void onOptionClicked(Option option) {
            action.onOptionClicked(option);
        }
    }

    public interface Action {
        ArrayList<Group> groupList();

        void onBindCompleted();

        void onMenuClicked(Menu menu);

        boolean isClickedMenu(Menu menu);

        void onOptionClicked(Option option);
    }
}
