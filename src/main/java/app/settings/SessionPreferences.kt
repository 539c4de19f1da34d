/*
 * Reads member session settings, four Boolean flags and three strings, from one private
 * preferences file, each through its own PrefDelegate with a fixed default. Every property is a
 * val, so nothing here writes; changes go through prefs itself.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

class SessionPreferences(context: Context) {
    /**
     * Each store below passes prefs when built, so this lazy runs during construction, not on
     * first read of a property.
     */
    private val prefsLazy = lazy { context.getSharedPreferences(MEMBER_PREFERENCE_NAME, Context.MODE_PRIVATE) }
    /**
     * Public, so other code can use the same file directly; keys it writes must match the
     * constants below to be seen here.
     */
    val prefs: SharedPreferences by prefsLazy

    /**
     * The key string is "com.torlanix.member.should.tracking.outer.member.code", whatever the
     * constant's name.
     */
    private val shouldTrackingStore = PrefDelegate(
        preference = prefs,
        key = LOGIN_TRACK_USERNAME,
        default = false
    )

    private val outerMemberCodeStore = PrefDelegate(
        preference = prefs,
        key = OUTER_MEMBER_CODE,
        default = ""
    )

    /**
     * This key lacks the "com.torlanix.member" prefix the others use, yet it lives in the same file.
     * Changing any key string leaves saved values unread.
     */
    private val membershipCardStore = PrefDelegate(
        preference = prefs,
        key = MEMBERSHIP_CARD_ENABLE,
        default = false
    )

    private val storedValueStore = PrefDelegate(
        preference = prefs,
        key = STORED_VALUE_ENABLE,
        default = false
    )

    private val walletEnabledStore = PrefDelegate(
        preference = prefs,
        key = WALLET_ENABLE,
        default = false
    )

    private val walletNameStore = PrefDelegate(
        preference = prefs,
        key = WALLET_NAME,
        default = ""
    )

    private val displaySettingsStore = PrefDelegate(
        preference = prefs,
        key = DISPLAY_SETTINGS,
        default = ""
    )

    val shouldTrackingOuterMemberCode: Boolean by shouldTrackingStore
    val outerMemberCode: String by outerMemberCodeStore
    val isEnableMembershipCard: Boolean by membershipCardStore
    val isEnableStoredValue: Boolean by storedValueStore
    val isWalletEnabled: Boolean by walletEnabledStore
    val walletName: String by walletNameStore
    val displaySettings: String by displaySettingsStore

    companion object {
        /**
         * Most keys are this file name plus a suffix, so renaming it moves both the file and those
         * keys, leaving existing values unread.
         */
        private const val MEMBER_PREFERENCE_NAME = "com.torlanix.member"
        private const val LOGIN_TRACK_USERNAME = "$MEMBER_PREFERENCE_NAME.should.tracking.outer.member.code"
        private const val OUTER_MEMBER_CODE = "$MEMBER_PREFERENCE_NAME.outer.member.code"
        private const val MEMBERSHIP_CARD_ENABLE = "com.torlanix.membership.card.enable"
        private const val STORED_VALUE_ENABLE = "$MEMBER_PREFERENCE_NAME.stored.value.enable"
        private const val WALLET_ENABLE = "$MEMBER_PREFERENCE_NAME.wallet.enable"
        private const val WALLET_NAME = "$MEMBER_PREFERENCE_NAME.wallet.name"
        /**
         * Uses an underscore where the other suffixes use dots; keep the string as is for saved
         * values to stay readable.
         */
        private const val DISPLAY_SETTINGS = "$MEMBER_PREFERENCE_NAME.display_settings"
    }
}
