/*
 * Holds menu IDs as public static, non-final int fields. The values rise with gaps between them,
 * so they do not form a contiguous range.
 */
package app.resource;

public final class MenuResources {
    public static int member_card_manager_menu = 2131623941;
    public static int member_level_menu = 2131623942;
    public static int new_o2o_map_menu = 2131623945;
    public static int notify_menu = 2131623946;
    public static int px_sale_page_list_menu = 2131623948;
    public static int referee_menu = 2131623949;
    public static int setting_menu = 2131623951;
    public static int webview_menu = 2131623953;
}
