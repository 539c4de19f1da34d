package app.holder;

import navmenu.CouponItem;

import java.util.ArrayList;

public final class ItemListHolder {

    /**
     * Shared static slot; getInstance() fills it on first use.
     */
    public static ItemListHolder instance;
    public ArrayList<CouponItem> items = new ArrayList<>();

    /** The shared holder of the sidebar's category rows (NavigationPageViewModel), made on first use. */
    public static ItemListHolder getInstance() {
        if (instance == null) {
            instance = new ItemListHolder();
        }
        return instance;
    }

    /** The category rows the sidebar showed last. */
    public ArrayList<CouponItem> getCategoryItems() {
        return items;
    }
}
