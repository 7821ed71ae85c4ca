package in.raltevik.payment.sdk.dashboard.view_type;

import java.util.List;

import in.raltevik.payment.sdk.dashboard.model.Menu;

/** A row of up to three menu tiles of a dashboard group. */
public class GroupMenusItem implements GroupItem {
    private final List<Menu> menuList;

    public GroupMenusItem(List<Menu> menuList) {
        this.menuList = menuList;
    }

    public List<Menu> getMenuList() {
        return menuList;
    }

    @Override
    public int getType() {
        return TYPE_MENUS;
    }
}
