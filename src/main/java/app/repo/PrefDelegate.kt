package app.repo

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in [preference] under [key]. Reading a key never written gives the default;
 * the default's type (Boolean, Int, Long, Float, String or a Set of strings) decides how the
 * value is stored.
 */
class PrefDelegate<T> private constructor(
    private val preference: SharedPreferences,
    private val key: String,
    private val syncMode: SyncMode,
    private val defaultValue: () -> T,
) : ReadWriteProperty<Any?, T> {

    constructor(preference: SharedPreferences, key: String, default: T) :
        this(preference, key, SyncMode.ASYNC, { default })

    /** The default is computed on each read of an unwritten key (it may follow another setting). */
    constructor(preference: SharedPreferences, key: String, default: () -> T, syncMode: SyncMode) :
        this(preference, key, syncMode, default)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val default = defaultValue()
        if (!preference.contains(key)) return default
        return when (default) {
            is Boolean -> preference.getBoolean(key, default)
            is Int -> preference.getInt(key, default)
            is Long -> preference.getLong(key, default)
            is Float -> preference.getFloat(key, default)
            is String -> preference.getString(key, default)
            is Set<*> -> HashSet(preference.getStringSet(key, default as Set<String>) ?: emptySet())
            else -> throw IllegalArgumentException("$key: ${default?.javaClass} can't be kept in preferences")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = preference.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> throw IllegalArgumentException("$key: ${value.javaClass} can't be kept in preferences")
        }
        if (syncMode == SyncMode.SYNC) editor.commit() else editor.apply()
    }

    companion object {
        /** The same property for callers that name the file `preferences` (ScanCodeStore). */
        operator fun <T> invoke(preferences: SharedPreferences, key: String, default: T): PrefDelegate<T> =
            PrefDelegate(preference = preferences, key = key, default = default)
    }
}
