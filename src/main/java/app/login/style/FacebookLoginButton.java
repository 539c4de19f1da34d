/*
 * Extends DefaultLoginButton but overrides its text colour, text and background, so only the icon
 * of 0 is inherited. The result is white text on the Facebook background, with the same
 * checksum-completed text as FacebookCompletedButton.
 */
package app.login.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.login3.StringResourceIds;
import app.login3.DrawableResourceIds;
import app.resources.ColorRes2;

final public class FacebookLoginButton extends DefaultLoginButton {
  
  public FacebookLoginButton(Context context) {
    super(context);
  }
  
  @Override
  public final int getTextColor() {
    return context.getResources().getColor(ColorRes2.cms_color_white);
  }

  @Override
  public final int getTextResId() {
    return StringResourceIds.login_fb_checksum_completed;
  }

  @Override
  public final Drawable getBackground() {
    return context.getDrawable(DrawableResourceIds.bg_facebook_login_btn);
  }
}
