package app.holder;

import app.item.CouponItem;

import java.util.ArrayList;

public final class ItemListHolder {

    /**
     * Shared static slot; nothing here sets it, so readers must handle null.
     */
    public static ItemListHolder instance;
    public ArrayList<CouponItem> items;
}
