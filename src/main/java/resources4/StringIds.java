/*
 * Declares one public static int per name, with values rising in the text order of the names from
 * 2131886083 to 2131889802, clear of the ranges in the other three classes. The fields are mutable
 * and not compile-time constants, so they cannot label switch cases.
 */
package resources4;

public final class StringIds {
    /**
     * Starts at 2131886083; the values just below it belong to no field here.
     */
    public static int abc_action_bar_home_description = 2131886083;
    public static int abc_action_bar_up_description = 2131886084;
    public static int abc_action_menu_overflow_description = 2131886085;
    public static int abc_action_mode_done = 2131886086;
    public static int abc_activity_chooser_view_see_all = 2131886087;
    public static int abc_activitychooserview_choose_application = 2131886088;
    /**
     * abc_capital_off precedes abc_capital_on since 'f' sorts before 'n', giving 2131886089 and
     * 2131886090.
     */
    public static int abc_capital_off = 2131886089;
    public static int abc_capital_on = 2131886090;
    public static int abc_menu_alt_shortcut_label = 2131886091;
    public static int abc_menu_ctrl_shortcut_label = 2131886092;
    public static int abc_menu_delete_shortcut_label = 2131886093;
    public static int abc_menu_enter_shortcut_label = 2131886094;
    public static int abc_menu_function_shortcut_label = 2131886095;
    public static int abc_menu_meta_shortcut_label = 2131886096;
    public static int abc_menu_shift_shortcut_label = 2131886097;
    public static int abc_menu_space_shortcut_label = 2131886098;
    public static int abc_menu_sym_shortcut_label = 2131886099;
    public static int abc_prepend_shortcut_label = 2131886100;
    public static int abc_search_hint = 2131886101;
    public static int abc_searchview_description_clear = 2131886102;
    public static int abc_searchview_description_query = 2131886103;
    public static int abc_searchview_description_search = 2131886104;
    public static int abc_searchview_description_submit = 2131886105;
    public static int abc_searchview_description_voice = 2131886106;
    public static int abc_shareactionprovider_share_with = 2131886107;
    public static int abc_shareactionprovider_share_with_application = 2131886108;
    public static int abc_toolbar_collapse_description = 2131886109;
    /**
     * Gap of a hundred from abc_toolbar_collapse_description's 2131886109 to 2131886209. The seven
     * ayp_ entries then run without holes to 2131886215.
     */
    public static int ayp_custom_action_left = 2131886209;
    public static int ayp_custom_action_right = 2131886210;
    public static int ayp_full_screen_button = 2131886211;
    public static int ayp_live = 2131886212;
    public static int ayp_null_time = 2131886213;
    public static int ayp_open_video_in_youtube = 2131886214;
    public static int ayp_play_button = 2131886215;
    /**
     * Far apart from the ayp_ block and from each other: 2131889138 here, and 2131889802 for the
     * next field.
     */
    public static int search_menu_title = 2131889138;
    public static int status_bar_notification_info_overflow = 2131889802;
}
