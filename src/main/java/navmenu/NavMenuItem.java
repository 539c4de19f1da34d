package navmenu;

import android.os.Bundle;

import java.util.List;

/**
 * A row of the sidebar's menu list (NavigationPageViewModel's items): the screen it opens
 * (navigateName, a fragment's class name or a destination key), its badge text ("N" for new) and
 * whether its child rows are expanded.
 */
public abstract class NavMenuItem {
    public String navigateName;
    public String badge;
    public boolean expend;
    /** The row's shown title (SidebarAdapter's holders), its icon's drawable resource (0: no icon) and its child rows (null or empty: a leaf row). */
    private String sideBarTitle;
    private int drawable;
    private List<NavMenuItem> nextList;

    /** The name a tap on the row is tracked under (empty: its shown title). */
    private String customTrackingName = "";

    public String getCustomTrackingName() {
        return customTrackingName;
    }

    public String getNavigateName() {
        return navigateName;
    }

    public String getSideBarTitle() {
        return sideBarTitle;
    }

    public void setSideBarTitle(String sideBarTitle) {
        this.sideBarTitle = sideBarTitle;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public List<NavMenuItem> getNextList() {
        return nextList;
    }

    public void setNextList(List<NavMenuItem> nextList) {
        this.nextList = nextList;
    }

    /** The arguments the row's screen opens with (rows that carry none: an empty bundle). */
    public Bundle getBundle() {
        return new Bundle();
    }
}
