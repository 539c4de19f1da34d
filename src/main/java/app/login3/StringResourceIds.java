/*
 * Holds one static, non-final int field, routing_login, with a fixed value.
 */
package app.login3;

/**
 * Table of static int fields, each holding a fixed integer value, read by field name. The fields
 * are not final, so readers get the current value at run time instead of an inlined compile-time
 * constant. An assignment anywhere would change it for every reader. Values rise strictly in
 * declaration order, so no two entries share a value. Names are kept exactly as declared, and code
 * must refer to them with the same spelling and case.
 */
public final class StringResourceIds {
    /**
     * The ga_ prefixed fields run up to ga_page_verify_cellphone, with values from 2131887468 to
     * 2131887576 and gaps between some of them.
     */
    public static int ga_event_action_btn = 2131887468;

    public static int ga_event_action_login_time = 2131887469;

    public static int ga_event_action_register_time = 2131887470;

    public static int ga_event_category_login_reg = 2131887471;

    public static int ga_event_category_ui_action = 2131887472;

    public static int ga_label_dial_verify = 2131887485;

    public static int ga_label_fb_login = 2131887486;

    public static int ga_label_fb_login_time = 2131887487;

    public static int ga_label_fb_verify_cellphone = 2131887488;

    public static int ga_label_forget_passwd = 2131887489;

    public static int ga_label_input_with_eye_icon = 2131887492;

    public static int ga_label_login_completed = 2131887496;

    public static int ga_label_login_register = 2131887497;

    public static int ga_label_login_time = 2131887498;

    public static int ga_label_not_receive_sms = 2131887503;

    public static int ga_label_privacy = 2131887509;

    public static int ga_label_register_time = 2131887524;

    public static int ga_label_resend_checksum = 2131887525;

    public static int ga_label_service_memberright = 2131887531;

    public static int ga_label_verify_checksum = 2131887543;

    public static int ga_lable_login = 2131887544;

    public static int ga_lable_login_with_eye_icon = 2131887545;

    public static int ga_login_FB_register_time_page = 2131887556;

    public static int ga_login_thirdparty_login_time_page = 2131887557;

    public static int ga_login_thirdparty_phone_verify_event = 2131887558;

    public static int ga_login_thirdparty_phone_verify_page = 2131887559;

    public static int ga_login_thirdparty_register_time_page = 2131887560;

    public static int ga_page_fb_input_cellphone = 2131887571;

    public static int ga_page_input_passwd = 2131887572;

    public static int ga_page_login_with_input_passwd = 2131887573;

    public static int ga_page_member_login_register = 2131887574;

    public static int ga_page_verify_cellphone = 2131887576;

    /**
     * learn_more sits between the ga_ block and the login_ block in value as well as in position.
     */
    public static int learn_more = 2131887893;

    /**
     * The login_ block runs through login_thirdparty_phonecheck_sendsms_text and is mostly
     * consecutive, from 2131887919 to 2131888017. One value is skipped before
     * login_phone_number_with_country_code_format and one before login_tab_phone_login.
     */
    public static int login_checksum_completed = 2131887919;

    public static int login_checksum_dial_verify = 2131887920;

    public static int login_checksum_dial_verify_tip = 2131887921;

    public static int login_checksum_ecoupon_binding_empty = 2131887922;

    public static int login_checksum_ecoupon_binding_success = 2131887923;

    public static int login_checksum_input_hint = 2131887924;

    public static int login_checksum_line_login_success = 2131887925;

    public static int login_checksum_line_login_success_coupon_async = 2131887926;

    public static int login_checksum_nextstep = 2131887927;

    public static int login_checksum_no_receive_tip = 2131887928;

    public static int login_checksum_no_receive_tip_please_be_patient = 2131887929;

    public static int login_checksum_oversea_all_overtimes = 2131887930;

    public static int login_checksum_oversea_dial_btn = 2131887931;

    public static int login_checksum_oversea_dial_dialog_subtitle = 2131887932;

    public static int login_checksum_oversea_dial_dialog_title = 2131887933;

    public static int login_checksum_oversea_dial_overtimes = 2131887934;

    public static int login_checksum_oversea_dial_overtimes_description = 2131887935;

    public static int login_checksum_oversea_overtimes_confirm = 2131887936;

    public static int login_checksum_oversea_resent_checksum_wait = 2131887937;

    public static int login_checksum_oversea_sms_btn = 2131887938;

    public static int login_checksum_oversea_sms_overtimes = 2131887939;

    public static int login_checksum_oversea_sms_overtimes_description = 2131887940;

    public static int login_checksum_phone_dial_verify_confirm_button = 2131887941;

    public static int login_checksum_resent_checksum = 2131887942;

    public static int login_checksum_resent_checksum_wait = 2131887943;

    public static int login_checksum_stop_resend_verify_code = 2131887944;

    public static int login_checksum_stop_resend_verify_code_for_oversea = 2131887945;

    public static int login_checksum_suspend_dial_verify_service = 2131887946;

    public static int login_checksum_title = 2131887947;

    public static int login_checksum_verify_cancel = 2131887948;

    public static int login_checksum_verify_completed = 2131887949;

    public static int login_checksum_verify_tip_without_dial = 2131887950;

    public static int login_close = 2131887951;

    public static int login_close_warning_hint = 2131887952;

    public static int login_country_list_dialog_close = 2131887953;

    public static int login_country_list_dialog_title = 2131887954;

    public static int login_employee_referral_code_binding_success_new_member = 2131887955;

    public static int login_employee_referral_code_member_already_bounded = 2131887956;

    public static int login_fb_checksum_completed = 2131887957;

    public static int login_fb_next_tip = 2131887958;

    public static int login_fb_phonecheck_nextstep = 2131887959;

    public static int login_fb_phonecheck_title = 2131887960;

    public static int login_firstdownload_coupon_see = 2131887961;

    public static int login_firstdownload_coupon_success = 2131887962;

    public static int login_force_reset_pwd_hint = 2131887963;

    public static int login_force_reset_pwd_title = 2131887964;

    public static int login_main_cellphone_format_error_tip = 2131887965;

    public static int login_main_family_login_and_register = 2131887966;

    public static int login_main_family_thirdparty_login_btn_title = 2131887967;

    public static int login_main_family_thirdparty_login_title = 2131887968;

    public static int login_main_fbbtn = 2131887969;

    public static int login_main_input_phone = 2131887970;

    public static int login_main_login_and = 2131887971;

    public static int login_main_login_and_register = 2131887972;

    public static int login_main_login_link_tip = 2131887973;

    public static int login_main_login_tip = 2131887974;

    public static int login_main_member_right_announcement = 2131887975;

    public static int login_main_title = 2131887976;

    public static int login_ok = 2131887977;

    public static int login_open_flow_dial_verify_hint = 2131887978;

    public static int login_open_flow_password_hint = 2131887979;

    public static int login_password_forget_passwd = 2131887980;

    public static int login_password_forget_passwd_dialog_tip = 2131887981;

    public static int login_password_forget_passwd_no = 2131887982;

    public static int login_password_forget_passwd_yes = 2131887983;

    public static int login_password_input_password_hint = 2131887984;

    public static int login_password_login = 2131887985;

    public static int login_password_over_limits = 2131887986;

    public static int login_password_title = 2131887987;

    public static int login_phone_number_with_country_code_format = 2131887989;

    public static int login_process_cancel = 2131887990;

    public static int login_process_confirm = 2131887991;

    public static int login_process_go_back_msg = 2131887992;

    public static int login_process_retry = 2131887993;

    public static int login_registration_setting_flow_firstdownload_coupon_success = 2131887994;

    public static int login_separator_line_text = 2131887995;

    public static int login_setting_passwd_error = 2131887996;

    public static int login_setting_passwd_finish = 2131887997;

    public static int login_setting_passwd_finish_tip = 2131887998;

    public static int login_setting_passwd_input_hint = 2131887999;

    public static int login_setting_passwd_title = 2131888000;

    public static int login_simple_not_login = 2131888001;

    public static int login_simple_title = 2131888002;

    public static int login_sso_waiting_message = 2131888003;

    public static int login_sso_waiting_title = 2131888004;

    public static int login_tab_phone_login = 2131888006;

    public static int login_thirdparty_account = 2131888007;

    public static int login_thirdparty_account_password_err = 2131888008;

    public static int login_thirdparty_forget_password = 2131888009;

    public static int login_thirdparty_forgetpassword = 2131888010;

    public static int login_thirdparty_hint = 2131888011;

    public static int login_thirdparty_member_login = 2131888012;

    public static int login_thirdparty_next = 2131888013;

    public static int login_thirdparty_next_tip = 2131888014;

    public static int login_thirdparty_password = 2131888015;

    public static int login_thirdparty_phonecheck_phonebind = 2131888016;

    public static int login_thirdparty_phonecheck_sendsms_text = 2131888017;

    /**
     * The five member_present_popup_ fields hold consecutive values, 2131888212 through
     * 2131888216.
     */
    public static int member_present_popup_coupon_and_point_description = 2131888212;

    public static int member_present_popup_coupon_description = 2131888213;

    public static int member_present_popup_outer_present_description = 2131888214;

    public static int member_present_popup_point_description = 2131888215;

    public static int member_present_popup_title = 2131888216;

    public static int brivanor_phone_checksum_page_register_reminder_msg = 2131888387;

    public static int passwd_length_error = 2131888587;

    public static int passwd_rules_length = 2131888588;

    /**
     * The fourteen reset_password_ fields hold consecutive values, 2131888933 through 2131888946.
     */
    public static int reset_password_verify_failed_popup_i_know = 2131888933;

    public static int reset_password_verify_failed_popup_title = 2131888934;

    public static int reset_password_verify_popup_choose_birthday = 2131888935;

    public static int reset_password_verify_popup_disclaimer_1 = 2131888936;

    public static int reset_password_verify_popup_disclaimer_2 = 2131888937;

    public static int reset_password_verify_popup_field_warning = 2131888938;

    public static int reset_password_verify_popup_input_email = 2131888939;

    public static int reset_password_verify_popup_input_id_number = 2131888940;

    public static int reset_password_verify_popup_submit = 2131888941;

    public static int reset_password_verify_popup_subtitle = 2131888942;

    public static int reset_password_verify_popup_title = 2131888943;

    public static int reset_password_verify_popup_your_birthday = 2131888944;

    public static int reset_password_verify_popup_your_email = 2131888945;

    public static int reset_password_verify_popup_your_id_number = 2131888946;

    public static int toast_login_fb_processing = 2131889890;

    /**
     * The user_login_ fields are not consecutive: 2131889917, 2131889918, then 2131889923.
     */
    public static int user_login_failed = 2131889917;

    public static int user_login_fb_failed_msg_token = 2131889918;

    public static int user_login_success = 2131889923;
}
