/*
 * Maps colour names to their R.color ids in static fields that callers read by name, such as
 * ColorRes2.bg_body in place of R.color.bg_body. Each field is filled once, when the class is
 * first initialised, by reading the matching R.color field. Nothing here turns an id into an
 * actual colour; that still takes a Resources or Context lookup.
 */
package app.resources;

import app.resources.R;

/**
 * Colour resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ColorRes2 {
    /**
     * The fields are public and not final, so any code can reassign one. The new id then holds for
     * every later reader of ColorRes2, while R.color and the same-named fields in ColorResourceIds
     * and ColorResources keep the id they read.
     */
    public static int bg_body = R.color.bg_body;
    public static int bg_buythenget_badge = R.color.bg_buythenget_badge;
    public static int bg_common_pullrefresh = R.color.bg_common_pullrefresh;
    public static int bg_navi = R.color.bg_navi;
    public static int bg_navi_barline = R.color.bg_navi_barline;
    public static int bg_navi_icon = R.color.bg_navi_icon;
    public static int bg_point_finished = R.color.bg_point_finished;
    public static int bg_sellpage_tab = R.color.bg_sellpage_tab;
    public static int bg_sellpage_tab_select = R.color.bg_sellpage_tab_select;
    public static int bg_side_member = R.color.bg_side_member;
    public static int btn_common_disabled = R.color.btn_common_disabled;
    public static int btn_item_fav = R.color.btn_item_fav;
    public static int btn_item_fav_selected = R.color.btn_item_fav_selected;
    /**
     * The same name also appears in ColorResourceIds, and cms_color_black_350 also appears in
     * ColorResources; both read the same R.color field, so they hold equal ids unless one is
     * reassigned.
     */
    public static int cms_color_black = R.color.cms_color_black;
    public static int cms_color_black_20 = R.color.cms_color_black_20;
    public static int cms_color_black_200 = R.color.cms_color_black_200;
    /**
     * Suffixes such as _20_alpha_50 are copied as the resource name stands. Each right-hand side
     * must name an existing R.color entry, or the class does not compile.
     */
    public static int cms_color_black_20_alpha_50 = R.color.cms_color_black_20_alpha_50;
    public static int cms_color_black_220 = R.color.cms_color_black_220;
    public static int cms_color_black_350 = R.color.cms_color_black_350;
    public static int cms_color_black_40 = R.color.cms_color_black_40;
    public static int cms_color_black_735 = R.color.cms_color_black_735;
    public static int cms_color_black_865 = R.color.cms_color_black_865;
    public static int cms_color_black_94 = R.color.cms_color_black_94;
    public static int cms_color_black_945 = R.color.cms_color_black_945;
    public static int cms_color_lightBlue = R.color.cms_color_lightBlue;
    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int cms_color_regularRed_alpha_60 = R.color.cms_color_regularRed_alpha_60;
    public static int cms_color_regularRed_alpha_8 = R.color.cms_color_regularRed_alpha_8;
    public static int cms_color_regularYellow = R.color.cms_color_regularYellow;
    public static int cms_color_white = R.color.cms_color_white;
    public static int cms_text_default_color = R.color.cms_text_default_color;
    public static int color_borderstyle = R.color.color_borderstyle;
    public static int dark_sky_blue = R.color.dark_sky_blue;
    public static int default_main_theme_color = R.color.default_main_theme_color;
    public static int default_sub_theme_color = R.color.default_sub_theme_color;
    public static int font_ad_highlight = R.color.font_ad_highlight;
    public static int font_color_price = R.color.font_color_price;
    public static int font_item_addtobuy = R.color.font_item_addtobuy;
    public static int font_navi = R.color.font_navi;
    public static int font_side_badge = R.color.font_side_badge;
    public static int font_side_menu = R.color.font_side_menu;
    public static int font_tab_itemlist = R.color.font_tab_itemlist;
    public static int icon_sidebar_all_selected = R.color.icon_sidebar_all_selected;
    public static int outline_point_finished = R.color.outline_point_finished;
    public static int phone_number_input_text_disable_color = R.color.phone_number_input_text_disable_color;
    public static int phone_number_input_text_place_holder = R.color.phone_number_input_text_place_holder;
    public static int transparent = R.color.transparent;
    public static int ui_default = R.color.ui_default;

    /**
     * The private constructor keeps the class from being instantiated; callers use the static
     * fields directly.
     */
    private ColorRes2() {
    }
}
