/*
 * Facebook-styled login button with white text, the Facebook login background, the Facebook icon
 * and the main Facebook button text. Colour and background are final. The text resource and icon
 * can still be overridden, as FacebookPhoneCheckButton does.
 */
package app.login.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;

import app.login3.StringResourceIds;
import app.login3.DrawableResourceIds;
import app.resources.ColorRes2;

public class FacebookIconButton extends LoginButtonBase {
  public FacebookIconButton(Context context) {
    super(context);
  }

  @Override
  public final int getTextColor() {
    return context.getResources().getColor(ColorRes2.cms_color_white);
  }

  @StringRes
  @Override
  public int getTextResId() {
    return StringResourceIds.login_main_fbbtn;
  }

  @Override
  public final Drawable getBackground() {
    return context.getDrawable(DrawableResourceIds.bg_facebook_login_btn);
  }

  @Override
  public int getIcon() {
    return DrawableResourceIds.ic_icon_login_fb;
  }
}
