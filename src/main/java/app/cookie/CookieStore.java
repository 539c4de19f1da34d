/*
 * Holds the auth and uauth cookies in a preferences store obtained from PreferenceProvider and
 * hands them out as strings. Construction copies both cookie fields from the older
 * SharedPreferencesWrapper store through LegacyMigration, but only while the new store is not yet
 * marked migrated. getInstance and from share one lazily created instance built on the application
 * context.
 */
package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import y3.BrivaNorType;
import y3.PreferenceProvider;
import app.repo.FieldSpec;
import app.repo.FieldType;
import app.repo.LegacyMigration;

public final class CookieStore {



    public static CookieStore mInstance;


    public final SharedPreferences mCookiePreferences;

    public CookieStore(Context context) {
        this.mCookiePreferences = PreferenceProvider.getPreferences(context, BrivaNorType.CookieStore);

        // Copy the cookies from the old shared preferences once.
        if (!LegacyMigration.isMigrated(this.mCookiePreferences)) {
            SharedPreferencesWrapper shopPreferences = new SharedPreferencesWrapper(context);
            List<FieldSpec> fieldSpecs = new ArrayList<FieldSpec>();
            fieldSpecs.add(new FieldSpec("com.torlanix.cookie.uauth", FieldType.String));
            fieldSpecs.add(new FieldSpec("com.torlanix.cookie.auth", FieldType.String));
            LegacyMigration.migrate(this.mCookiePreferences, shopPreferences, fieldSpecs);
        }

    }

    public static synchronized CookieStore getInstance(Context context) {
        if (mInstance == null) {
            // The application context is used so the long-lived instance holds no activity.
            mInstance = new CookieStore(context.getApplicationContext());
        }
        return mInstance;
    }



    /** The store as the push registration asks for it. */
    public static CookieStore from(Context context) {
        return getInstance(context);
    }

    public SharedPreferences getPrefs() {
        return mCookiePreferences;
    }

    /**
     * Null when no auth cookie has been stored or migrated.
     */
    @Nullable
    public String getAuthCookie() {
        return mCookiePreferences.getString("com.torlanix.cookie.auth", null);
    }

    public String getUAuthCookie() {
        return mCookiePreferences.getString("com.torlanix.cookie.uauth", null);
    }


}
