/*
 * Keeps one shared holder of a private preferences file and writes three settings to it: an expiry
 * time, a version code and a cancelable flag. Each setter opens its own editor and saves with
 * apply(), so the call returns at once and the write finishes in the background.
 */
package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdultCensorPreferences {


    public SharedPreferences sp;
    public static AdultCensorPreferences mInstance;



    /**
     * The context is read only on the first call; every later call returns the holder built then,
     * whatever context it passes.
     */
    public static synchronized AdultCensorPreferences getInstance(Context context) {
        if (mInstance == null) {
            final AdultCensorPreferences preferences = new AdultCensorPreferences();
            preferences.sp = context.getSharedPreferences("com.torlanix.adultcencor", Context.MODE_PRIVATE);
            mInstance = preferences;
        }
        return mInstance;
    }

    public void editExpireTime(long expireTime) {
        sp.edit().putLong("com.torlanix.adultcencor.expiretime", expireTime).apply();
    }

    public void editVersionCode(int versionCode) {
        sp.edit().putInt("com.torlanix.adultcencor.versioncode", versionCode).apply();
    }

    public void editCancelable(boolean cancelable) {
        sp.edit().putBoolean("com.torlanix.adultcencor.cancelable", cancelable).apply();
    }
}
