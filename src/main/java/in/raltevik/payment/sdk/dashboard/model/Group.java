package in.raltevik.payment.sdk.dashboard.model;

import java.util.List;

/** A titled section of the dashboard holding its menus. */
public class Group {
    private final String name;
    private final List<Menu> menuList;

    public Group(String name, List<Menu> menuList) {
        this.name = name;
        this.menuList = menuList;
    }

    public String getName() {
        return name;
    }

    public List<Menu> getMenuList() {
        return menuList;
    }
}
