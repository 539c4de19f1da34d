/*
 * Reads and writes the email notification and referee preferences held in one
 * SharedPreferencesWrapper, with the default email language taken from LocaleCurrencySettings. The
 * static boolean helpers apply a fixed default for each key, so toggling and reading agree.
 * updateNotifyData keeps the saved JSON copy of the email settings in step with a single
 * preference that has just changed, which means the caller must write that preference first. Every
 * write here uses commit, so it is finished when the method returns.
 */
package app.notify;

import android.content.Context;
import android.util.Log;

import app.cookie.SharedPreferencesWrapper;

import app.settings2.LocaleCurrencySettings;

import com.torlanix.data.model.notify.EmailNotificationData;

import json.GsonHolder;

public final class EmailNotifyPrefs {

    public final LocaleCurrencySettings languageProvider;
    public final SharedPreferencesWrapper prefs;

    public EmailNotifyPrefs(Context context) {
        this.languageProvider = new LocaleCurrencySettings(context);
        this.prefs = new SharedPreferencesWrapper(context);
    }

    public String getLanguageType() {
        // Returns the saved email language, or the default language when none has been saved.
        return this.prefs.prefs.getString("com.torlanix.email.lang.type", languageProvider.readDefaultLanguage());
    }

    /**
     * Reads the key with the same defaults as getBooleanPref, so a promotion key that was never
     * saved reads true and is stored as false.
     */
    public static void toggleBooleanPref(String key, SharedPreferencesWrapper wrapper) {
        boolean isChecked = getBooleanPref(key, wrapper);
        // toggle
        isChecked = !isChecked;
        wrapper.prefs.edit().putBoolean(key, isChecked).commit();
    }

    /**
     * The three email switches default to true and every other key defaults to false. For example,
     * an unsaved "pref_sms_promote" reads false. A stored value that is not a boolean is logged
     * and read as false.
     */
    public static boolean getBooleanPref(String key, SharedPreferencesWrapper wrapper) {
        try {
            switch (key) {
                case "pref_email_promotion":
                case "pref_email_price_drop":
                case "pref_email_trades_order":
                    return wrapper.prefs.getBoolean(key, true);
            }
            return wrapper.prefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            Log.e("a", "cannot cast key " + key + " to boolean", e);
        }
        return false;
    }

    /**
     * Rebuilds the saved JSON from the current preference values, so the preference named by key
     * must already be written.
     */
    public void updateNotifyData(String key, SharedPreferencesWrapper wrapper) {
        String dataJson = wrapper.prefs.getString("pref_email_notify_data", "");
        EmailNotificationData data = GsonHolder.getGson().fromJson(dataJson, EmailNotificationData.class);
        // If the saved JSON parses to null, nothing is written.
        if (data != null) {
            switch (key) {
                case "pref_email_promotion":
                    data.setIsEnableEDM(getBooleanPref(key, wrapper));
                    break;
                case "pref_email_price_drop":
                    data.setIsEnablePriceReduction(getBooleanPref(key, wrapper));
                    break;
                case "pref_email_trades_order":
                    data.setIsEnableTelriNex(getBooleanPref(key, wrapper));
                    break;
                case "pref_sms_promote":
                    data.setIsEnableEdmSMS(getBooleanPref(key, wrapper));
                    break;
                case "com.torlanix.email.lang.type":
                    // Reads the language back from preferences through getLanguageType, not from
                    // the caller.
                    data.setLanguageType(getLanguageType());
                    break;
            }
            // Writes the JSON back even when the key matches no case, in which case it is stored
            // again unchanged.
            wrapper.prefs.edit().putString("pref_email_notify_data", GsonHolder.getGson().toJson(data)).commit();
        }
    }

    public boolean isNewRefereeLogin() {
        // Goes through getBooleanPref, so it defaults to false and a stored value of the wrong
        // type reads false instead of throwing.
        return getBooleanPref("newrefereelogin", this.prefs);
    }

    public boolean isNewRefereeBindMan() {
        // Reads the preference directly with a false default and has no type-mismatch handling.
        return this.prefs.prefs.getBoolean("newrefereebindman", false);
    }

    public void setNewRefereeName(String newRefereeName) {
        prefs.prefs.edit().putString("newrefereeName", newRefereeName).commit();
    }

    public void setNewRefereeStore(String newRefereeStore) {
        prefs.prefs.edit().putString("newrefereeStore", newRefereeStore).commit();
    }

    public void setNewRefereeLogin(boolean flag) {
        prefs.prefs.edit().putBoolean("newrefereelogin", flag).commit();
    }

}
