/*
 * Shows one row per group from the Action callback's groupVasList, and each row holds a nested
 * list: the group name followed by rows of up to three menus. The outer adapter keeps no data of
 * its own, so the item count and the bound group are read from Action on every call. Each
 * GroupViewHolder owns its own item list and inner GroupItemAdapter. It forwards clicks and
 * clicked-state queries from that inner adapter back to the outer Action.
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

public class VasGroupAdapter extends RecyclerView.Adapter<VasGroupAdapter.GroupViewHolder> {
    public Action action;

    public VasGroupAdapter(Action action) {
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
        // The group is looked up by position on each bind, so the Action list must match what the
        // adapter was last notified about.
        holder.update(action.groupVasList().get(position));
        // Fires whenever the last position is bound, which can happen again later as views are
        // rebound or recycled.
        if (position + 1 == getItemCount())
            action.onBindCompleted();
    }

    @Override
    public int getItemCount() {
        return action.groupVasList().size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder implements GroupItemAdapter.Action {
        private ArrayList<GroupItem> groupItems = new ArrayList<>();
        /**
         * The inner adapter takes this holder as its Action, so it reads groupItems below and
         * routes clicks through this holder.
         */
        private GroupItemAdapter adapter = new GroupItemAdapter(this);

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            // The adapter is attached once here, and update refills the same list instead of
            // replacing the adapter.
            RecyclerView rv = itemView.findViewById(R.id.group_rv);
            rv.setAdapter(adapter);
        }

        public void update(Group group){
            // Holders are recycled across groups, so the previous group's items must be dropped
            // first.
            groupItems.clear();
            groupItems.add(new GroupNameItem(group.getName()));
            System.out.println("Menus: "+group.getMenuList().size());
            System.out.println("Rows: "+((group.getMenuList().size()/3)+1));
            // Worked example with 7 menus: the outer loop runs 7/3+1 = 3 times, taking indices
            // 0-2, then 3-5, then only 6; that last row has one menu, so it breaks. With 6 menus
            // the third pass finds no menus and breaks. With 0 menus only the name item remains.
            int lastIndex = 0;
            // Split the menus into rows of three
            for (int i = 0; i<(group.getMenuList().size()/3)+1;i++) {
                ArrayList<Menu> menuList = new ArrayList<>();
                int endIndex = 0;
                for (int j = lastIndex; j < lastIndex + 3; j++){
                    if(j<group.getMenuList().size()) {
                        Menu menu = group.getMenuList().get(j);
                        menuList.add(menu);
                    }
                    System.out.println("Last Index: "+ j);
                    endIndex = j;
                }
                // endIndex always ends at lastIndex+2, even past the list end, so each pass
                // advances by exactly three.
                lastIndex = endIndex + 1;
                if(!menuList.isEmpty()) {
                    groupItems.add(new GroupMenusItem(menuList));

                    // Menus that Action already reports as clicked are passed back through
                    // menuClicked while binding, so selection state is replayed each time the
                    // group is rebound.
                    for (Menu menu : menuList) {
                        if (action.isClickedMenu(menu))
                            action.menuClicked(menu);
                    }
                    // A row shorter than three means the menus are exhausted, which saves one
                    // empty pass.
                    if(menuList.size()<3)
                        break;
                }else{
                    break;
                }
            }
            // The whole nested list is rebuilt, because the item list was cleared and refilled.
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

    /**
     * Supplies the groups and receives events. onMenuClicked carries user clicks forwarded from
     * the inner adapter, while menuClicked is called during update for menus that isClickedMenu
     * reports as clicked.
     */
    public interface Action {
        ArrayList<Group> groupVasList();

        void onBindCompleted();

        void onMenuClicked(Menu menu);

        boolean isClickedMenu(Menu menu);

        void menuClicked(Menu menu);

        void onOptionClicked(Option option);
    }
}
