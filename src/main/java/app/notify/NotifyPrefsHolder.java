/*
 * Pairs the Android context with the email notification preferences so that NotifyState can reach
 * both through one field.
 */
package app.notify;

import android.content.Context;

public final class NotifyPrefsHolder {

    public final Context context;
    public final EmailNotifyPrefs prefs;

    public NotifyPrefsHolder(Context context, EmailNotifyPrefs prefs) {
        this.context = context;
        this.prefs = prefs;
    }
}
