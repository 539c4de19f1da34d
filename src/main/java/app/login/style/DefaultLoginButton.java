/*
 * Login button spec that takes its text colour and background from the shared ColorThemeManager
 * theme and shows the next-step checksum text.
 */
package app.login.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;

import app.theme.ColorThemeManager;
import app.login3.StringResourceIds;

public class DefaultLoginButton extends LoginButtonBase {
  public DefaultLoginButton(Context context) {
    super(context);
  }

  @Override
  public int getTextColor() {
    return ColorThemeManager.getInstance().getPrimaryButtonTextColor();
  }

  @StringRes
  @Override
  public int getTextResId() {
    return StringResourceIds.login_checksum_nextstep;
  }

  @Override
  public Drawable getBackground() {
    return ColorThemeManager.getInstance().createPrimaryButtonDrawable(context);
  }

  @Override
  public final int getIcon() {
    // Final, so the subclasses FacebookCompletedButton and FacebookLoginButton all return 0 for
    // the icon.
    return 0;
  }
}
