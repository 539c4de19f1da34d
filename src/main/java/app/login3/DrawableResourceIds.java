/*
 * Table of static int fields, each holding a fixed integer value; nothing here is computed. The
 * fields are not final, so a reader gets the current value at run time rather than a compile-time
 * constant copied into its own class. An assignment anywhere would therefore change what every
 * reader sees. Values rise strictly in declaration order, so no two fields share a value.
 */
package app.login3;

public final class DrawableResourceIds {
  public static int bg_facebook_login_btn = 2131230877;

  public static int bg_line_login_btn = 2131230900;

  public static int bg_login_app_btn = 2131230903;

  public static int bg_login_dial_verify_btn = 2131230904;

  public static int bg_login_input_phone_error_et = 2131230905;

  public static int bg_login_input_phone_et = 2131230906;

  public static int bg_login_login = 2131230907;

  public static int bg_login_resend_checksum_btn = 2131230909;

  public static int bg_login_thirdparty_btn = 2131230910;

  public static int bg_reset_password_multi_factor_auth_popup = 2131230970;

  public static int bg_verify_field = 2131231039;

  public static int bg_verify_field_warning = 2131231040;

  public static int btn_dial_confirm = 2131231059;

  public static int btn_login_eye = 2131231080;

  public static int btn_login_eyeclose = 2131231081;

  public static int btn_navi_cancel = 2131231087;

  public static int btn_ny_login_disable = 2131231089;

  public static int ic_icon_dropdown = 2131231313;

  public static int ic_icon_login_fb = 2131231318;

  public static int icon_line_login = 2131231476;

  public static int icon_login_call = 2131231485;

  public static int icon_login_id = 2131231486;

  public static int icon_login_lock = 2131231487;

  public static int icon_login_phone = 2131231488;

  public static int icon_login_resend = 2131231489;

  public static int icon_login_uncall = 2131231490;

  public static int sms_not_receive_color = 2131231726;
}
