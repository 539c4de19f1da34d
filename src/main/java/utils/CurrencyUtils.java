/*
 * Reads the saved language tag from shared preferences and turns it into a Locale, falling back to
 * the system's first locale. wrapContext builds a context whose configuration carries that locale
 * and also makes it the process-wide default.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.cookie.SharedPreferencesWrapper;

/** The app's display locale: the language the shopper switched to (LocaleCurrencySettings.switchLanguage), else the system's. */
public final class CurrencyUtils {
    private static final String SWITCH_LANG_KEY = "com.torlanix.app.switch.lang";

    public static Locale getLocale(Context context) {
        String tag = new SharedPreferencesWrapper(context).getString(SWITCH_LANG_KEY, null);
        // An empty tag counts as unset, so a cleared preference also falls back to the system
        // locale.
        if (tag == null || tag.isEmpty()) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(tag);
    }

    /** A context whose resources use {@link #getLocale}. */
    public static Context wrapContext(Context context) {
        Locale locale = getLocale(context);
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale changes and every other setting
        // stays.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
