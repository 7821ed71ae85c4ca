package in.raltevik.payment.sdk.dashboard.model;

/** One transaction offered under a dashboard menu: icon, id (matched when opened) and label. */
public class Option {
    private final int icon;
    private final String id;
    private final String name;

    public Option(int icon, String id, String name) {
        this.icon = icon;
        this.id = id;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
