/*
 * Default theme-styled login button whose only change is the Facebook checksum-completed text,
 * locked by a final override.
 */
package app.login.style;

import android.content.Context;

import app.login3.StringResourceIds;

final public class FacebookCompletedButton extends DefaultLoginButton {
  public FacebookCompletedButton(Context context) {
    super(context);
  }

  @Override
  public final int getTextResId() {
    return StringResourceIds.login_fb_checksum_completed;
  }
}
