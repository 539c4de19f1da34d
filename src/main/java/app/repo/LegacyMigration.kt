package app.repo

import android.content.SharedPreferences

/**
 * Moves values from an old preferences file into a new one, once: listed keys present in the old
 * file are copied with their type, and the new file is marked as migrated.
 */
object LegacyMigration {

    private const val KEY_MIGRATED = "com.torlanix.prefs.legacy.migrated"

    @JvmStatic
    fun isMigrated(preferences: SharedPreferences): Boolean = preferences.getBoolean(KEY_MIGRATED, false)

    @JvmStatic
    fun migrate(preferences: SharedPreferences, legacy: SharedPreferences, fields: List<FieldSpec>) {
        val editor = preferences.edit()
        for (field in fields) {
            if (!legacy.contains(field.key)) continue
            when (field.type) {
                FieldType.String -> editor.putString(field.key, legacy.getString(field.key, null))
                FieldType.Int -> editor.putInt(field.key, legacy.getInt(field.key, 0))
                FieldType.Long -> editor.putLong(field.key, legacy.getLong(field.key, 0L))
            }
        }
        editor.putBoolean(KEY_MIGRATED, true).apply()
    }
}
