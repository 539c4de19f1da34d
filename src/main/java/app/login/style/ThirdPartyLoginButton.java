/*
 * Button spec for a caller-supplied label: the text is stored as given rather than looked up from
 * a resource. It is drawn in white on the third-party login background, with icon 0. The Context
 * is kept so the colour and background are resolved on each call.
 */
package app.login.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.login.button.LoginButtonSpec;
import app.login3.DrawableResourceIds;
import app.resources.ColorRes2;

final public class ThirdPartyLoginButton implements LoginButtonSpec {

  public final Context context;
  public final String text;

  public ThirdPartyLoginButton(final Context context, final String text) {
    this.context = context;
    this.text = text;
  }

  @Override
  public final int getTextColor() {
    return context.getResources().getColor(ColorRes2.cms_color_white);
  }

  @Override
  public final Drawable getBackground() {
    return context.getDrawable(DrawableResourceIds.bg_login_thirdparty_btn);
  }

  @Override
  public final String getText() {
    return this.text;
  }

  @Override
  public final int getIcon() {
    return 0;
  }
}
