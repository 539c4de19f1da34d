/*
 * Four static int fields, each holding a fixed integer value; they are not final, so readers get
 * the value at run time.
 */
package app.login3;

public final class ColorResourceIds {
  public static int bg_facebook_login_btn_color = 2131099703;

  public static int facebook_btn_normal = 2131099933;

  public static int facebook_btn_pressed = 2131099934;

  public static int login_btn_disable = 2131100019;
}
