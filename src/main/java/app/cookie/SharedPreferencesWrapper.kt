/*
 * Implements SharedPreferences by forwarding each call to one private file that is opened when the
 * wrapper is built. Reads, edits and change listeners all act on that file. Code that needs a
 * SharedPreferences can therefore be handed this wrapper and share that file's data.
 */
package app.cookie

import android.content.Context
import android.content.SharedPreferences

/**
 * [SharedPreferences] that forwards every call to the common "shared.preference" file.
 */
class SharedPreferencesWrapper(context: Context) : SharedPreferences {

    @JvmField val prefs = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)

    /** The underlying file itself (the welcome load checks which keys were ever written). */
    val sharedPreferences: SharedPreferences get() = prefs

    override fun contains(s: String) = prefs.contains(s)

    /**
     * The editor belongs to the underlying file. Its changes land there only after apply() or
     * commit().
     */
    override fun edit(): SharedPreferences.Editor = prefs.edit()

    /**
     * The map comes straight from the underlying SharedPreferences, and Android documents that its
     * contents must not be modified.
     */
    override fun getAll(): MutableMap<String, *> = prefs.all

    override fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    override fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)

    override fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    override fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    override fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? = prefs.getStringSet(key, defValues)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = prefs.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = prefs.unregisterOnSharedPreferenceChangeListener(listener)
}
