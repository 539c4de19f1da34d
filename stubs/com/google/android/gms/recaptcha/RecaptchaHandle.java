// Stand-in for play-services-recaptcha (not served here): only the members this app calls.
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {
    public final String siteKey;

    public RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }
}
