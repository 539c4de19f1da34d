/*
 * Keeps FacebookIconButton's white text and background, but swaps in the phone-check next-step
 * text and returns 0 for the icon.
 */
package app.login.style;

import android.content.Context;

import app.login3.StringResourceIds;

final public class FacebookPhoneCheckButton extends FacebookIconButton {
  public FacebookPhoneCheckButton(Context context) {
    super(context);
  }
  
  @Override
  public final int getTextResId() {
    return StringResourceIds.login_fb_phonecheck_nextstep;
  }

  @Override
  public final int getIcon() {
    return 0;
  }
}
