/*
 * Keeps the login phone details and the last login type and app version in a dedicated
 * SharedPreferences store. On construction, if LegacyMigration.isMigrated reports false for that
 * store, migrate is called with the store, a SharedPreferencesWrapper and specs for the four keys.
 * Readers then decode the stored int into a LoginProvider, and read or write the version string.
 */
package app.login2

import android.content.Context
import android.content.SharedPreferences
import app.cookie.SharedPreferencesWrapper
import app.prefs.BrivaNorType
import app.prefs.PreferenceProvider
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.settings.LoginProvider

class LoginPreferences(context: Context) {

    @JvmField
    val preferences: SharedPreferences =
        PreferenceProvider.getPreferences(context, BrivaNorType.LoginPhone)

    init {
        // Runs only when isMigrated returns false, so the specs below are handed to migrate at
        // most once per reported state; each spec pairs one persisted key with the type it is read
        // as.
        if (!LegacyMigration.isMigrated(preferences)) {
            LegacyMigration.migrate(
                preferences,
                SharedPreferencesWrapper(context),
                listOf(
                    FieldSpec(KEY_COUNTRY_CODE, FieldType.String),
                    FieldSpec(KEY_CELL_PHONE, FieldType.String),
                    FieldSpec(KEY_LOGIN_TYPE, FieldType.Int),
                    FieldSpec(KEY_LAST_LOGIN_VERSION, FieldType.String)
                )
            )
        }
    }

    fun getLoginType(): LoginProvider {
        // A missing key yields None without reading it; a present value matching none of the four
        // known provider values also yields None.
        return if (preferences.contains(KEY_LOGIN_TYPE)) {
            when (preferences.getInt(KEY_LOGIN_TYPE, LoginProvider.None.value)) {
                LoginProvider.Facebook.value -> LoginProvider.Facebook
                LoginProvider.Torlanix.value -> LoginProvider.Torlanix
                LoginProvider.ThirdParty.value -> LoginProvider.ThirdParty
                LoginProvider.Line.value -> LoginProvider.Line
                else -> LoginProvider.None
            }
        } else {
            LoginProvider.None
        }
    }

    /**
     * Compares the decoded provider's int value, so any absent or unrecognised stored value gives
     * false.
     */
    fun isFacebookLogin(): Boolean = getLoginType().value == LoginProvider.Facebook.value

    fun isLineLogin(): Boolean = getLoginType().value == LoginProvider.Line.value

    /** The app version of the last login ("" before the first one). */
    val lastLoginVersion: String
        get() = preferences.getString(KEY_LAST_LOGIN_VERSION, "") ?: ""

    fun setLastLoginVersion(version: String) {
        // apply() updates the in-memory map at once, so lastLoginVersion sees the new value
        // immediately, while the disk write happens in the background.
        preferences.edit().putString(KEY_LAST_LOGIN_VERSION, version).apply()
    }

    /**
     * These key strings are the persisted names and are reused by the migration specs; renaming
     * one orphans values already saved under it.
     */
    companion object {
        private const val KEY_COUNTRY_CODE = "com.torlanix.country.code"
        private const val KEY_CELL_PHONE = "torlaNixCellPhone"
        private const val KEY_LOGIN_TYPE = "com.torlanix.login.loginType"
        private const val KEY_LAST_LOGIN_VERSION = "com.torlanix.module.login.last.login.version"
    }
}
