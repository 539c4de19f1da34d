/*
 * Table of static int fields, each holding a fixed integer value. Because the fields are not
 * final, a reader gets the current value at run time, and an assignment anywhere changes it for
 * every reader. Values rise strictly in declaration order, so all entries are distinct. The run
 * from login_checksum_fragment to login_thirdparty_phonecheck_fragment is consecutive except for
 * one skipped value before login_line_layout.
 */
package app.login3;

public final class LayoutResourceIds {
    public static int login_checksum_fragment = 2131558736;

    public static int login_checksum_oversea_verify_board = 2131558737;

    public static int login_checksum_verify_board = 2131558738;

    public static int login_country_list_item_selected = 2131558739;

    public static int login_country_list_item_unselected = 2131558740;

    public static int login_coupon_binding_success_dialog = 2131558741;

    public static int login_dialog_select_country = 2131558742;

    public static int login_fb_layout = 2131558743;

    public static int login_fb_phonecheck_fragment = 2131558744;

    public static int login_force_reset_password_fragment = 2131558745;

    public static int login_line_layout = 2131558747;

    public static int login_link_text_layout = 2131558748;

    public static int login_main_activity = 2131558749;

    public static int login_main_view = 2131558750;

    public static int login_member_present_dialog = 2131558751;

    public static int login_password_fragment = 2131558752;

    public static int login_phone_number = 2131558753;

    public static int login_separator_line = 2131558754;

    public static int login_setting_password_fragment = 2131558755;

    public static int login_shopown_fragment = 2131558756;

    public static int login_simple = 2131558757;

    public static int login_thirdparty_phonecheck_fragment = 2131558758;

    public static int progress_mask = 2131558940;

    public static int reset_password_multi_factor_auth_popup = 2131558998;
}
