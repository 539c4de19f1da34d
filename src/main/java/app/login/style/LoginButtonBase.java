/*
 * Base for login button specs that resolves the label once, from the string resource the subclass
 * names.
 */
package app.login.style;

import android.content.Context;

import androidx.annotation.StringRes;

import app.login.button.LoginButtonSpec;

public abstract class LoginButtonBase implements LoginButtonSpec {

  public final Context context;
  public final String text;

  public LoginButtonBase(Context context) {
    this.context = context;
    // This calls an overridable method before subclass constructors run, so getTextResId must
    // return a constant and must not read subclass fields.
    this.text = context.getString(getTextResId());
  }

  @StringRes
  public abstract int getTextResId();

  @Override
  public final String getText() {
    return text;
  }
}
