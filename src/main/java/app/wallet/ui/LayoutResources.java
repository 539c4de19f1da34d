/*
 * Holds named int values as mutable public static fields in name order, with values rising in the
 * same order from 2131558444 for activity_wallet to 2131559242 for toolbar_simple.
 */
package app.wallet.ui;

public final class LayoutResources {
    public static int activity_wallet = 2131558444;
    public static int bottom_sheet_add_credit_card = 2131558461;
    public static int bottom_sheet_card_switch = 2131558462;
    public static int dialog_confirm = 2131558590;
    public static int dialog_error = 2131558592;
    public static int dialog_left_right_btn = 2131558596;
    public static int dialog_pay_fail = 2131558605;
    public static int dialog_pay_success = 2131558606;
    public static int dialog_stored_value_success = 2131558611;
    public static int dialog_up_down = 2131558612;
    public static int fragment_activate_success = 2131558640;
    public static int fragment_confirm_to_pay = 2131558644;
    public static int fragment_credit_card_manage = 2131558647;
    public static int fragment_manage = 2131558654;
    public static int fragment_open_instalment = 2131558658;
    /**
     * fragment_pass_code (2131558659) and fragment_passcode_modify (2131558660) are separate
     * fields one apart; similar names do not share a value.
     */
    public static int fragment_pass_code = 2131558659;
    public static int fragment_passcode_modify = 2131558660;
    public static int fragment_pay_offline = 2131558661;
    public static int fragment_restricted = 2131558664;
    public static int fragment_settings = 2131558666;
    public static int fragment_stored_value = 2131558667;
    public static int fragment_verify = 2131558668;
    public static int fragment_web = 2131558669;
    public static int fragment_welcome = 2131558670;
    /**
     * toolbar_simple sits well above the rest: it is 2131559242 against 2131558670 for
     * fragment_welcome, a difference of 572.
     */
    public static int toolbar_simple = 2131559242;
}
