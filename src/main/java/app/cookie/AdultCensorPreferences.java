package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdultCensorPreferences {


    public SharedPreferences sp;
    public static AdultCensorPreferences mInstance;



    /**
     * Synchronized lazy singleton; the first caller's context opens the private preferences file.
     */
    public static synchronized AdultCensorPreferences getInstance(Context context) {
        if (mInstance == null) {
            final AdultCensorPreferences preferences = new AdultCensorPreferences();
            // This file name is the storage key; renaming it loses the saved values.
            preferences.sp = context.getSharedPreferences("com.torlanix.adultcencor", Context.MODE_PRIVATE);
            mInstance = preferences;
        }
        return mInstance;
    }
}
