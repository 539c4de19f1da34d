/*
 * Holds named int values as mutable public static fields, sorted by name with values rising in the
 * same order, from 2131361909 for activate_success_description to 2131365137 for welcome_page.
 * Related fields share a name prefix and often take consecutive values. Because none is final,
 * each read happens at run time, and an assignment anywhere changes the value for all readers.
 */
package app.wallet.ui;

public final class ViewIds {
    /**
     * The five activate_success_ fields run from 2131361909 to 2131361913, one apart each.
     */
    public static int activate_success_description = 2131361909;
    public static int activate_success_exit = 2131361910;
    public static int activate_success_page = 2131361911;
    public static int activate_success_title = 2131361912;
    public static int activate_success_toolbar = 2131361913;
    public static int add_credit_card_toolbar = 2131361932;
    /**
     * biometrics_entry, biometrics_entry_switch and biometrics_entry_title are 2131362066,
     * 2131362067 and 2131362068.
     */
    public static int biometrics_entry = 2131362066;
    public static int biometrics_entry_switch = 2131362067;
    public static int biometrics_entry_title = 2131362068;
    public static int bottom_sheet_compose = 2131362100;
    public static int bottom_sheet_progressbar = 2131362101;
    public static int check_icon = 2131362214;
    /**
     * confirm_desc is 2131362342 and confirm_image is 2131362344, two apart, so neighbouring names
     * do not guarantee neighbouring values.
     */
    public static int confirm_desc = 2131362342;
    public static int confirm_image = 2131362344;
    public static int confirm_title = 2131362345;
    /**
     * The four confirm_to_pay_ fields are consecutive, from 2131362346 to 2131362349, directly
     * after confirm_title.
     */
    public static int confirm_to_pay_compose = 2131362346;
    public static int confirm_to_pay_progressbar = 2131362347;
    public static int confirm_to_pay_progressbar_layer = 2131362348;
    public static int confirm_to_pay_toolbar = 2131362349;
    public static int content_fragment = 2131362361;
    /**
     * credit_card_entry and its arrow, description and title run from 2131362540 to 2131362543.
     * The credit_card_manage_ fields continue at 2131362544 to 2131362546.
     */
    public static int credit_card_entry = 2131362540;
    public static int credit_card_entry_arrow = 2131362541;
    public static int credit_card_entry_description = 2131362542;
    public static int credit_card_entry_title = 2131362543;
    public static int credit_card_manage_compose = 2131362544;
    public static int credit_card_manage_progressbar = 2131362545;
    public static int credit_card_manage_toolbar = 2131362546;
    public static int description = 2131362621;
    /**
     * dialog_negative_btn and dialog_positive_btn differ by one, at 2131362654 and 2131362655.
     */
    public static int dialog_negative_btn = 2131362654;
    public static int dialog_positive_btn = 2131362655;
    public static int dialog_verify_sms_progressbar = 2131362656;
    public static int end_entry = 2131362737;
    public static int end_icon = 2131362738;
    public static int forget_passcode_entry = 2131362908;
    /**
     * icon_jcb, icon_master and icon_visa here differ from the same-named DrawableResources
     * fields; for example, icon_jcb is 2131363007 here against 2131231474 there.
     */
    public static int icon_jcb = 2131363007;
    public static int icon_master = 2131363008;
    public static int icon_visa = 2131363014;
    /**
     * manage_compose, manage_progressbar and manage_toolbar take 2131363343 to 2131363345.
     */
    public static int manage_compose = 2131363343;
    public static int manage_progressbar = 2131363344;
    public static int manage_toolbar = 2131363345;
    public static int modify_passcode_entry = 2131363502;
    public static int next_step = 2131363573;
    /**
     * The six open_ fields form one consecutive run, from 2131363653 to 2131363658.
     */
    public static int open_installment_banks = 2131363653;
    public static int open_installment_title = 2131363654;
    public static int open_instalment_description = 2131363655;
    public static int open_instalment_negative_btn = 2131363656;
    public static int open_instalment_positive_btn = 2131363657;
    public static int open_instalment_toolbar = 2131363658;
    public static int panel_separator = 2131363691;
    /**
     * pass_code_page, pass_code_progressbar, pass_code_toolbar, passcode_compose and
     * passcode_progressbar_layer run from 2131363697 to 2131363701.
     */
    public static int pass_code_page = 2131363697;
    public static int pass_code_progressbar = 2131363698;
    public static int pass_code_toolbar = 2131363699;
    public static int passcode_compose = 2131363700;
    public static int passcode_progressbar_layer = 2131363701;
    /**
     * The pay_fail_ and then pay_offline_ fields are consecutive, from 2131363710 to 2131363716.
     */
    public static int pay_fail_description = 2131363710;
    public static int pay_fail_image = 2131363711;
    public static int pay_fail_title_text = 2131363712;
    public static int pay_offline_compose = 2131363713;
    public static int pay_offline_page = 2131363714;
    public static int pay_offline_progressbar = 2131363715;
    public static int pay_offline_toolbar = 2131363716;
    /**
     * The thirteen pay_success_ fields run from 2131363718 to 2131363730 without gaps.
     */
    public static int pay_success_amount = 2131363718;
    public static int pay_success_amount_title = 2131363719;
    public static int pay_success_divider = 2131363720;
    public static int pay_success_divider2 = 2131363721;
    public static int pay_success_image = 2131363722;
    public static int pay_success_layout = 2131363723;
    public static int pay_success_note = 2131363724;
    public static int pay_success_time_text = 2131363725;
    public static int pay_success_title_text = 2131363726;
    public static int pay_success_total_amount = 2131363727;
    public static int pay_success_total_amount_title = 2131363728;
    public static int pay_success_type = 2131363729;
    public static int pay_success_type_title = 2131363730;
    /**
     * progressbar, title, title_text and toolbar are bare names with no prefix, separate from
     * prefixed fields such as manage_progressbar.
     */
    public static int progressbar = 2131363922;
    public static int restricted_description = 2131364177;
    public static int restricted_image = 2131364178;
    public static int restricted_title = 2131364179;
    public static int restricted_toolbar = 2131364180;
    /**
     * settings_panel is 2131364447 and settings_toolbar is 2131364449.
     */
    public static int settings_panel = 2131364447;
    public static int settings_toolbar = 2131364449;
    public static int start_icon = 2131364768;
    /**
     * The thirteen stored_success_ fields run from 2131364798 to 2131364810 without gaps.
     */
    public static int stored_success_amount = 2131364798;
    public static int stored_success_amount_title = 2131364799;
    public static int stored_success_balance = 2131364800;
    public static int stored_success_balance_title = 2131364801;
    public static int stored_success_divider = 2131364802;
    public static int stored_success_divider2 = 2131364803;
    public static int stored_success_image = 2131364804;
    public static int stored_success_layout = 2131364805;
    public static int stored_success_note = 2131364806;
    public static int stored_success_time_text = 2131364807;
    public static int stored_success_title_text = 2131364808;
    public static int stored_success_type = 2131364809;
    public static int stored_success_type_title = 2131364810;
    /**
     * stored_value_compose through stored_value_entry_title run from 2131364814 to 2131364818.
     */
    public static int stored_value_compose = 2131364814;
    public static int stored_value_entry = 2131364815;
    public static int stored_value_entry_arrow = 2131364816;
    public static int stored_value_entry_description = 2131364817;
    public static int stored_value_entry_title = 2131364818;
    public static int stored_value_page = 2131364820;
    public static int stored_value_progressbar = 2131364821;
    public static int stored_value_toolbar = 2131364823;
    public static int title = 2131364915;
    public static int title_text = 2131364919;
    public static int toolbar = 2131364921;
    /**
     * verify_compose is 2131365035 and verify_progressbar is 2131365036, while verify_toolbar is
     * 2131365038.
     */
    public static int verify_compose = 2131365035;
    public static int verify_progressbar = 2131365036;
    public static int verify_toolbar = 2131365038;
    public static int wallet_desc = 2131365121;
    public static int wallet_title = 2131365122;
    /**
     * wallet_welcome here is 2131365124, not the DrawableResources value of 2131231739, so pick
     * the holder that matches the lookup.
     */
    public static int wallet_welcome = 2131365124;
    public static int webview = 2131365130;
    public static int welcome_page = 2131365137;
}
