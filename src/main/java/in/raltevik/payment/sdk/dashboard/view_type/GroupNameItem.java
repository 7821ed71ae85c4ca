package in.raltevik.payment.sdk.dashboard.view_type;

/** The title row of a dashboard group. */
public class GroupNameItem implements GroupItem {
    private final String name;

    public GroupNameItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return TYPE_NAME;
    }
}
