/*
 * Exposes dimension ids from R as static ints, copied once when the class is loaded; a field holds
 * the id, not a size, and a size comes from resolving that id through Resources.
 */
package app.resources;

import app.resources.R;

/**
 * Dimension resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class CmsDimens {
    /**
     * Each field name matches its R.dimen entry, so renaming a resource means renaming the field
     * and every reader of it.
     */
    public static int bottom_navigation_view_height = R.dimen.bottom_navigation_view_height;
    public static int elevation_level_0 = R.dimen.elevation_level_0;
    public static int elevation_level_1 = R.dimen.elevation_level_1;
    public static int elevation_level_dont_change = R.dimen.elevation_level_dont_change;
    public static int large_margin_top = R.dimen.large_margin_top;
    public static int large_space = R.dimen.large_space;
    public static int middle_margin_bottom = R.dimen.middle_margin_bottom;
    public static int middle_margin_left = R.dimen.middle_margin_left;
    public static int middle_margin_right = R.dimen.middle_margin_right;
    public static int middle_margin_top = R.dimen.middle_margin_top;
    public static int middle_space = R.dimen.middle_space;
    /**
     * Names such as mmiddle_space and slarge_space are kept exactly as the resource table spells
     * them, since each field must match its R entry.
     */
    public static int mmiddle_space = R.dimen.mmiddle_space;
    public static int product_second_screen_hotsale_bottom_empty_height = R.dimen.product_second_screen_hotsale_bottom_empty_height;
    public static int salepage_category_tree_bar_height = R.dimen.salepage_category_tree_bar_height;
    public static int salepage_list_tabbar_height = R.dimen.salepage_list_tabbar_height;
    public static int shop_home_top_margin = R.dimen.shop_home_top_margin;
    public static int slarge_space = R.dimen.slarge_space;
    public static int small_margin_bottom = R.dimen.small_margin_bottom;
    public static int small_margin_left = R.dimen.small_margin_left;
    public static int small_margin_right = R.dimen.small_margin_right;
    public static int smiddle_margin_top = R.dimen.smiddle_margin_top;
    public static int stickytab_height = R.dimen.stickytab_height;
    public static int xsmall_space = R.dimen.xsmall_space;

    /**
     * The private constructor means no instance is ever made; the class only carries static
     * fields.
     */
    private CmsDimens() {
    }
}
