package in.raltevik.payment.sdk.dashboard.model;

import java.util.List;

/** A dashboard tile: its id (what a tap is matched on), icon, label and the options it opens. */
public class Menu {
    private final String id;
    private final int icon;
    private final String name;
    private final List<Option> optionList;

    public Menu(String id, int icon, String name, List<Option> optionList) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.optionList = optionList;
    }

    public String getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<Option> getOptionList() {
        return optionList;
    }
}
