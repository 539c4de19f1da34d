// Stand-in for play-services-recaptcha (not served here): only the members this app calls.
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {
    public final RecaptchaActionType actionType;

    public RecaptchaAction(RecaptchaActionType actionType) {
        this.actionType = actionType;
    }
}
