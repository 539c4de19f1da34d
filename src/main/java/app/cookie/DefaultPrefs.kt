package app.cookie

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default shared preferences (the ones older versions kept member, coupon and login
 * flags in, before their own stores). Every name the callers use reads the same file.
 */
@Suppress("DEPRECATION")
object DefaultPrefs {
    @JvmStatic
    fun get(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = get(context)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = get(context)

    @JvmStatic
    fun getDefaultPrefs(context: Context): SharedPreferences = get(context)

    @JvmStatic
    fun getDefaultPreferences(context: Context): SharedPreferences = get(context)

    @JvmStatic
    fun create(context: Context): SharedPreferences = get(context)

    @JvmStatic
    fun from(context: Context): SharedPreferences = get(context)
}
