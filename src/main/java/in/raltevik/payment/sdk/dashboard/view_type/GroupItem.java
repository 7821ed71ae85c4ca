package in.raltevik.payment.sdk.dashboard.view_type;

/** A row of a dashboard group: the group's name or a row of up to three menus. */
public interface GroupItem {
    int TYPE_NAME = 0;
    int TYPE_MENUS = 1;

    int getType();
}
