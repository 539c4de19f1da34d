// Stand-in for play-services-recaptcha (not served here): only the members this app calls.
package com.google.android.gms.recaptcha;

public final class RecaptchaActionType {
    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
