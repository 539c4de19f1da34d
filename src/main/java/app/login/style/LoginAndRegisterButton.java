/*
 * Implements LoginButtonSpec directly rather than through LoginButtonBase, so it resolves the
 * login-and-register string on each getText call instead of once at construction. Colour and
 * background come from ColorThemeManager, as in DefaultLoginButton, and getIcon returns 0.
 */
package app.login.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.login.button.LoginButtonSpec;
import app.theme.ColorThemeManager;
import app.login3.StringResourceIds;

public final class LoginAndRegisterButton implements LoginButtonSpec {
  public final Context context;

  public LoginAndRegisterButton(final Context context) {
    this.context = context;
  }

  @Override
  public final int getTextColor() {
    return ColorThemeManager.getInstance().getPrimaryButtonTextColor();
  }

  @Override
  public final Drawable getBackground() {
    return ColorThemeManager.getInstance().createPrimaryButtonDrawable(context);
  }

  @Override
  public final String getText() {
    return context.getString(StringResourceIds.login_main_login_and_register);
  }

  @Override
  public final int getIcon() {
    return 0;
  }
}
