package app.settings;

import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

/**
 * Reads CMS flags from shared preferences and caches the results.
 */
public final class CmsConfig {
    public Boolean defaultHasCms;
    public SharedPreferences preferences;
    /** CMS debug settings on (NyApp copies the app's debug flag here at start). */
    public boolean isDebug;
    public static CmsConfig instance;

    @VisibleForTesting
    public Boolean hasCmsCache = null;
    @VisibleForTesting
    public Boolean hasColorCache = null;

    public static CmsConfig getInstance() {
        if (instance == null) {
            synchronized (CmsConfig.class) {
                if (instance == null) {
                    instance = new CmsConfig();
                }
            }
        }

        return instance;
    }

    public CmsConfig() {
    }

    public CmsConfig(int i) {
    }

    public boolean hasCmsColor() {
        if (hasColorCache == null) {
            hasColorCache = preferences.getBoolean("com.torlanix.cms.hasCmsColor", true);
            return hasColorCache && hasCms();
        }
        return hasColorCache && hasCms();
    }

    public boolean hasCms() {
        if (hasCmsCache == null) {
            hasCmsCache = preferences.getBoolean("com.torlanix.shopapp.cms.hascms", defaultHasCms);
            return hasCmsCache;
        }
        return hasCmsCache;
    }

    /** Keeps whether the shop has a CMS (the welcome load's cmsState), for hasCms(). */
    public void editHasCmsCache(boolean hasCms) {
        hasCmsCache = hasCms;
        preferences.edit().putBoolean("com.torlanix.shopapp.cms.hascms", hasCms).apply();
    }

    /** Keeps one setting of the member tier's member-card module (e.g. "textColor"). */
    public void setMemberCardCacheValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Boolean getPoayPayBuyToggle() {
        return preferences.getBoolean("com.torlanix.cms.preference.poayPayBuyToggle", true);
    }
}
