/*
 * Lazily creates one shared wrapper around a private SharedPreferences file and reads a stored
 * registration date from it as epoch milliseconds. getInstance builds the instance on its first
 * call through AppContainer's environment context, so the container must be ready by then.
 * getAppRegisterTime parses the stored string with a pattern taken from string resources.
 */
package app.resource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import container.AppContainer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class AppMigrationPrefs {

    public static AppMigrationPrefs instance;

    /**
     * Application SharedPreference
     */
    @NotNull
    public final SharedPreferences prefs;

    @NotNull
    public static AppMigrationPrefs getInstance() {
        if (instance == null) {
            instance = new AppMigrationPrefs();
        }
        return instance;
    }

    public AppMigrationPrefs() {
        prefs = AppContainer.getInstance().appEnvironment.getAppContext().getSharedPreferences("com.torlanix.app.migration",
            Context.MODE_PRIVATE);
    }

    /**
     * APP 註冊日期
     */
    public final long getAppRegisterTime() {
        // The literal default is used only when the key has never been written. It is parsed with
        // the same resource pattern as a stored value.
        String date = prefs.getString("appRegisterDate", "2013/07/01 00:00");
        // Stays 0 when parsing fails, so a value that does not match the pattern yields 0 instead
        // of an exception.
        long result = 0L;

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                AppContextHolder.context.getResources().getString(StringResources.date_format_yyyy_mm_dd_hh_mm));

        try {
            Date dateT = simpleDateFormat.parse(date);
            // No time zone is set on the formatter, so the text is read in the device's default
            // zone. The same stored string therefore gives different millisecond values on devices
            // in different zones.
            result = dateT.getTime();
        } catch (ParseException e) {
            e.getStackTrace();
        }

        return result;
    }
}
