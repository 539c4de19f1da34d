package app.helper

import app.cookie.CookieStore
import app.resource.AppContextHolder
import app.settings.AppConfig

/**
 * Start-time switches the screens ask about: whether a member is signed in (the session's auth
 * cookie is kept; sign-out removes it) and whether tracking may carry the member's id.
 */
object FeatureFlags {

    @JvmStatic
    fun isLoggedIn(): Boolean {
        val context = AppContextHolder.context ?: return false
        return !CookieStore.getInstance(context).authCookie.isNullOrEmpty()
    }

    /** The screens' "signed-in features on" check: the same as [isLoggedIn]. */
    @JvmStatic
    fun isEnabled(): Boolean = isLoggedIn()

    @JvmStatic
    fun isLogin(): Boolean = isLoggedIn()

    /**
     * The coupon product page, back from the login its collect button opened, collects the coupon
     * only when the member did sign in there.
     */
    @JvmStatic
    fun isNewNetworkEnabled(): Boolean = isLoggedIn()

    /** The member tier's CMS styles follow the signed-in member's CRM tier, so they need a member. */
    @JvmStatic
    fun isMemberCardLevelEnabled(): Boolean = isLoggedIn()

    /** Whether a promotion's member tiers go unshown (the promotion page's tier loading): when member card levels are off. */
    fun isMemberTierDisabled(): Boolean = !isMemberCardLevelEnabled()

    /** The shop asks for sign-in before anything else, and nobody is signed in yet. */
    @JvmStatic
    fun shouldForceLogin(): Boolean = AppConfig.isLoginRequired() && !isLoggedIn()

    /**
     * After sign-out the login page starts a new task of its own (with the main page behind it),
     * so the shopper can't go back into the app unsigned: for shops that require sign-in.
     */
    @JvmStatic
    fun isNewTaskRouteEnabled(): Boolean = AppConfig.isLoginRequired()

    /** The order reminder shows the signed-in member's orders (the reminder status is the member's). */
    @JvmStatic
    fun isTelriNexEnabled(): Boolean = isLoggedIn()

    /** Analytics may set the member code as user id only when the shop turns tracking on. */
    @JvmStatic
    fun isUserIdTrackingEnabled(): Boolean = AppConfig.isTrackingEnabled()

    /** The shop has the wallet on (its VIP settings' wallet switch, kept in [AppConfig.memberPrefs]). */
    @JvmStatic
    fun isWalletEnabled(): Boolean = AppConfig.memberPrefs.walletEnabled

    /**
     * The wallet can be opened with a multipass token only for a signed-in member; without one the
     * launch goes through the login first (WalletLaunchInfo's null token).
     */
    @JvmStatic
    fun isMultiPassEnabled(): Boolean = isLoggedIn()

    /**
     * The member tab opens the V3 member zone (BrivaNorFragmentV3); off, it opens the simple login
     * page: the app setting isBrivaNorV3Enabled, on when the settings name none.
     */
    @JvmStatic
    fun isBrivaNorV3Enabled(): Boolean = app.settings.InfoSettings.parse("isBrivaNorV3Enabled", Boolean::class.java, true)

    /**
     * The shop is an e-commerce-formative merchant: the delivery address screen offers the member's
     * address book (list, add, edit, remove). The app setting isEcFormativeMerchant, off when the
     * settings name none.
     */
    @JvmStatic
    fun isEcFormativeMerchant(): Boolean = app.settings.InfoSettings.flag("isEcFormativeMerchant")
}
