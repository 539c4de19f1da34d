/*
 * Names a fixed set of int values as public static fields of a final class with no methods,
 * grouped by blank lines into runs of related names; no field is computed from another, so each
 * literal stands on its own.
 */
package app.login3;

/**
 * The fields are not final, so they are not compile-time constants: they cannot be switch case
 * labels or annotation arguments, and an assignment anywhere in the program changes the value
 * every later reader sees.
 */
public final class LoginResourceIds {
    /**
     * In this first group the values rise in alphabetical order of the names, not in declaration
     * order: SocialSignInRegisterFragment is 2131361816 although it sits between LoginMainFragment
     * (2131361803) and LoginPasswordFragment (2131361804).
     */
    public static int AuthTokenLoginFragment = 2131361793;
    public static int IndependentThirdPartyLoginWebFragment = 2131361799;

    public static int LoginChecksumFragment = 2131361800;
    public static int LoginForceResetPasswordFragment = 2131361801;

    public static int LoginMainActivity = 2131361802;
    public static int LoginMainFragment = 2131361803;
    public static int SocialSignInRegisterFragment = 2131361816;
    public static int LoginPasswordFragment = 2131361804;
    public static int LoginRegisterFragment = 2131361805;
    public static int LoginThirdPartyPhoneVerifyFragment = 2131361806;
    public static int LoginThirdPartyReadyWebFragment = 2131361807;
    /**
     * routingLoginSimpleFragment here holds 2131364299, while the field of the same name in
     * RouteDestinationIds holds 2131889040; the two are separate values, so qualify either one
     * with its class name.
     */
    public static int container = 2131362354;
    public static int routingLoginSimpleFragment = 2131364299;
    public static int activity_main_toolbar = 2131361919;

    /**
     * Every field with the id_ prefix in this class holds a value from 2131363015 to 2131363093,
     * while unprefixed fields such as line_login_btn_text and disclaimer lie outside that band.
     */
    public static int id_tv_login_main_title = 2131363080;
    public static int id_layout_phone = 2131363049;
    public static int id_tv_country_code = 2131363072;
    public static int id_phone_number_input = 2131363064;
    public static int id_btn_login = 2131363021;
    public static int id_login_thirdparty_layout = 2131363058;
    public static int id_separator_line = 2131363068;
    public static int id_tv_and = 2131363070;
    public static int id_btn_fb_login = 2131363017;
    public static int line_login_btn_text = 2131363293;
    public static int id_btn_line_login = 2131363020;
    public static int id_login_fb_layout = 2131363052;
    public static int id_layout_login_main_tip = 2131363047;
    public static int id_login_main_tip = 2131363056;


    public static int login_fb_layout_text = 2131363321;
    public static int id_login_main_link_tip = 2131363055;
    public static int id_tv_privacy = 2131363089;

    public static int layout_open_flow = 2131363242;
    public static int disclaimer = 2131362664;

    public static int id_mask_view = 2131363059;
    public static int id_thirdparty_login_phone_number_input = 2131363069;
    public static int id_btn_thirdparty_login = 2131363024;

    public static int login_scrollview = 2131363327;
    public static int btn_login = 2131362126;

    /**
     * Every field starting with login_ falls between 2131363314 and 2131363328, and the four
     * login_ownshop_ fields hold the run 2131363322 to 2131363325; loginButton, spelled without
     * the underscore, is 2131363313, just below that band.
     */
    public static int login_ownshop_scrollview = 2131363325;
    public static int login_ownshop_account = 2131363322;
    public static int login_ownshop_password = 2131363324;
    public static int id_tv_forget_passwd = 2131363079;
    public static int submit_btn = 2131364830;

    public static int id_inc_verify_board = 2131363045;
    public static int id_et_checksum = 2131363025;
    public static int id_tv_no_receive_sms = 2131363082;
    public static int id_btn_dial_verify = 2131363015;
    public static int id_btn_resend_checksum = 2131363023;
    public static int id_tv_phone_num = 2131363087;

    public static int txv_no_login = 2131365010;

    public static int action_close = 2131361875;

    /**
     * The email_ group shares its title, group, field and required_field_warning naming with the
     * birthday_ and id_number_ groups below, and in each of the three the values rise in
     * alphabetical order of the names, from 2131362718 for email_field up to 2131362721 for
     * email_title.
     */
    public static int email_required_field_warning = 2131362720;

    public static int title = 2131364915;
    public static int email_title = 2131362721;

    public static int email_group = 2131362719;

    public static int email_field = 2131362718;

    public static int birthday_title = 2131362074;

    public static int birthday_required_field_warning = 2131362073;

    public static int birthday_group = 2131362072;

    public static int birthday_click_field = 2131362069;
    public static int birthday_field = 2131362070;
    public static int birthday_field_arrow = 2131362071;


    public static int loginButton = 2131363313;
    public static int passwordInputBox = 2131363704;
    public static int id_tv_setting_passwd_title = 2131363091;
    public static int id_tv_setting_passwd_tip = 2131363090;
    public static int id_et_passwd = 2131363029;
    public static int id_inc_progress_mask = 2131363044;

    public static int id_number_title = 2131363063;

    public static int id_number_group = 2131363061;

    public static int id_number_field = 2131363060;

    public static int id_number_required_field_warning = 2131363062;

    public static int icon = 2131362996;
    public static int verify_title = 2131365037;
    public static int id_tv_verify_board_tip = 2131363093;
    public static int id_et_phone = 2131363030;
    public static int id_tv_memberright = 2131363081;
    public static int layout_tv_no_receive_sms = 2131363280;
    public static int popup_title = 2131363769;
    public static int shoppingcart_oversea_dialog_title = 2131364592;
    /**
     * The four login_coupon_binding_dialog_ fields take 2131363316 to 2131363319 in alphabetical
     * order, img first and title last, so the declaration order here does not match their numbers.
     */
    public static int login_coupon_binding_dialog_positive_btn = 2131363317;
    public static int login_coupon_binding_dialog_img = 2131363316;
    public static int login_coupon_binding_dialog_title = 2131363319;
    public static int login_coupon_binding_dialog_sub_title = 2131363318;
    public static int txt_hidden_login_hint = 2131365001;
    public static int login_coutry_list_dialog_list = 2131363320;
    public static int login_country_list_dialog_close = 2131363315;

    public static int login_anti_fraud = 2131363314;
    public static int dial_number_title = 2131362651;
    public static int id_layout_mask_view = 2131363048;
    public static int open_flow_description = 2131363651;
    public static int passwd_rules_description = 2131363703;
    public static int dial_confirm_btn = 2131362650;
    public static int present_message = 2131363775;
    public static int id_separator = 2131363067;

    public static int close = 2131362260;
    public static int present_title = 2131363776;
    public static int present_comfirm_btn = 2131363774;
    public static int login_routing = 2131363326;

    public static int options_check_group = 2131363662;
    public static int id_btn_disable = 2131363016;
    public static int bottomContainer = 2131362083;
    public static int tv_register_reminder_msg = 2131364990;
    public static int id_progress = 2131363065;
    public static int id_tv_tip = 2131363092;
    /**
     * The oversea_ fields likewise hold the consecutive run 2131363680 to 2131363683 in
     * alphabetical order, starting at oversea_btn_dial_verify rather than at oversea_verify_board.
     */
    public static int oversea_verify_board = 2131363682;
    public static int oversea_btn_dial_verify = 2131363680;
    public static int oversea_btn_resend_checksum = 2131363681;
    public static int oversea_verify_board_tip = 2131363683;

    public static int id_btn_next = 2131363022;

    public static int id_btn_finish = 2131363018;
    public static int login_ownshop_loginbtn = 2131363323;

    public static int id_fb_login_phone_number_input = 2131363031;
    public static int id_fb_login_title = 2131363032;
    public static int id_btn_input_passwd = 2131363019;
    public static int id_login_conetnt_frame = 2131363051;
    public static int id_login_img = 2131363053;
    public static int id_login_layout = 2131363054;
    public static int id_login_ownshop_forgetpassword = 2131363057;
    public static int id_tv_cellphone_title = 2131363071;
    public static int id_tv_phone_title = 2131363088;
    public static int login_thirdparty_phoneverify_nextstep = 2131363328;
    public static int passwd_length_rule = 2131363702;
    public static int text_phone_num_error = 2131364891;

}
