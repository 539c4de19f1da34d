package app.repo

import android.content.SharedPreferences

/**
 * Copies values once from an old preferences file into the new one that took its place. The new
 * file remembers that it was filled, so later starts don't copy (and overwrite) again.
 */
object LegacyMigration {

    private const val MIGRATED_KEY = "com.torlanix.preference.migrated"

    @JvmStatic
    fun isMigrated(preferences: SharedPreferences): Boolean = preferences.getBoolean(MIGRATED_KEY, false)

    /** Copies each listed key that [from] holds, read as its [FieldSpec.type], then marks [to] as migrated. */
    @JvmStatic
    fun migrate(to: SharedPreferences, from: SharedPreferences, fields: List<FieldSpec>) {
        val editor = to.edit()
        for (field in fields) {
            if (!from.contains(field.key)) continue
            when (field.type) {
                FieldType.String -> editor.putString(field.key, from.getString(field.key, null))
                FieldType.Int -> editor.putInt(field.key, from.getInt(field.key, 0))
                FieldType.Long -> editor.putLong(field.key, from.getLong(field.key, 0L))
            }
        }
        editor.putBoolean(MIGRATED_KEY, true).commit()
    }
}
