/*
 * Holds named int values as mutable public static fields, listed in name order with values rising
 * in the same order, from 2131230846 for bg_btn to 2131231740 for wallet_welcome_default. Because
 * they are not final, each use reads the field at run time instead of having the value inlined.
 */
package app.wallet.ui;

public final class DrawableResources {
    public static int bg_btn = 2131230846;
    public static int bg_btn_stoke = 2131230849;
    public static int bg_dialog = 2131230871;
    public static int bg_option = 2131230943;
    public static int bg_settings_panel = 2131230992;
    public static int bg_success_dialog = 2131231024;
    public static int check = 2131231120;
    public static int creditcard_input = 2131231175;
    public static int dashed_rounded_border = 2131231178;
    public static int empty_credit_card = 2131231191;
    public static int empty_qrcode = 2131231192;
    public static int icon_alert = 2131231361;
    public static int icon_backspace = 2131231363;
    public static int icon_common_back = 2131231389;
    public static int icon_common_close = 2131231392;
    public static int icon_common_down_tiny = 2131231394;
    public static int icon_common_edit = 2131231396;
    public static int icon_common_fill_select = 2131231397;
    public static int icon_common_right_tiny = 2131231415;
    public static int icon_common_select = 2131231417;
    public static int icon_credit_card = 2131231427;
    public static int icon_device_mobile = 2131231449;
    /**
     * icon_jcb here is 2131231474, while ViewIds.icon_jcb is 2131363007, and icon_master and
     * icon_visa differ in the same way. Fields with the same name in different holder classes hold
     * different values, so the class must match the lookup.
     */
    public static int icon_jcb = 2131231474;
    public static int icon_master = 2131231491;
    public static int icon_notyet = 2131231508;
    public static int icon_plus = 2131231536;
    public static int icon_qrcode = 2131231538;
    public static int icon_record = 2131231539;
    public static int icon_reload = 2131231540;
    public static int icon_settings = 2131231549;
    public static int icon_stored_value = 2131231559;
    public static int icon_success_page = 2131231560;
    public static int icon_unionpay = 2131231561;
    public static int icon_visa = 2131231563;
    public static int icon_wallet_password = 2131231565;
    public static int member_card_default = 2131231618;
    public static int pay_success_footer = 2131231681;
    public static int pay_type_indicator = 2131231682;
    public static int round_check_circle_outline_56 = 2131231702;
    public static int user_restricted = 2131231737;
    /**
     * wallet_welcome here is 2131231739, which is not the ViewIds.wallet_welcome value of
     * 2131365124. It is also one below wallet_welcome_default on the next line.
     */
    public static int wallet_welcome = 2131231739;
    public static int wallet_welcome_default = 2131231740;
}
