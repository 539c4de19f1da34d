/*
 * Implements the login session interface on top of several preference stores, the WebView cookie
 * store and SDK singletons. The central path is clearLoginSession. It wipes member data, cart
 * count, promo codes, login type, store location, a cached member card image and consent state,
 * and expires the AUTH cookie on every domain it knows. Simple getters read cellphone, country
 * code, login type and last login version back from LoginPreferences. navigateToMainPage builds a
 * main-activity route and chains the login main route to it, choosing task flags by a feature
 * flag.
 */
package app.login3

import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import analytics.AnalyticsTracker
import app.api.GsonHolder
import app.cookie.CookieStore
import app.cookie.PromoCodePrefs
import app.cookie.RetailStorePrefs
import events.AppEventLogger
import app.facebook.FacebookManager
import app.helper.FeatureFlags
import app.helper.NyProgressDialog
import app.helper.ShoppingCartCountHelper
import app.login.afterlogin.RegistrationSettingHolder
import app.login2.LoginPreferences
import app.member.MemberStore
import app.zenmetix.BrivanorDataStore
import app.navigation.ConsentChecker
import app.navigation.CookieDomainList
import app.resource.AppContextHolder
import app.resource.UserPreferences
import app.intent.RouteFactory
import app.router.mainRoute
import app.routes.LoginRoutes
import app.session.LoginSessionApi
import app.settings.AppConfig
import app.settings.LoginProvider
import app.settings.WebViewSettings
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.product.RestrictedProductDialog
import java.io.File

/**
 * The preference helpers are built once from the application context and shared by all methods
 * below.
 */
class LoginSessionManager(
        context: Application,
        private val facebookComponent: FacebookManager
) : LoginSessionApi {

    private val context: Context = context
    private val sessionPrefs = CookieStore.getInstance(context)
    private val memberPrefs = MemberStore(context)
    private val loginPrefs = LoginPreferences(context)
    private val memberStore = RetailStorePrefs.getInstance(context)

    override fun onLoginStart() { }

    override fun onUserLoggedIn() = AppEventLogger.getDefault().post("onUserLoggedIn")

    /**
     * A session counts as present only while CookieStore returns a non-null auth cookie.
     */
    override fun hasAuthCookie() = sessionPrefs.getAuthCookie() != null

    override fun clearLoginSession(){

        // The member profile keys are batched in one editor and written asynchronously with apply.
        with(memberPrefs.prefs.edit()) {
            remove("com.login.member.typedef")
            remove("com.login.member.fullname")
            remove("com.login.member.gender")
            remove("com.login.member.einvoicecarrier")
            remove("com.login.member.barcode")
            remove("com.login.member.barcodetype")
            remove("com.login.member.first.name")
            remove("com.login.member.last.name")
            remove("com.login.member.email")
            remove("com.login.member.birthday")
            remove("com.login.member.cellphone")
            remove("com.login.member.country.code")
            remove("com.login.member.country.profile.id")
            remove("com.login.member.default.card.code")
            apply()
        }

        UserPreferences().apply {
            remove("com.login.member.member.cardid")
            remove("com.login.member.member.id")
            remove("com.torlanix.member.vip.member.code")
        }

        AppConfig.setOuterMemberCode("")

        ShoppingCartCountHelper.cartCount.postValue(0)
        NyProgressDialog(AppContextHolder.context).run {
            preferences.edit().clear().apply()
            clear()
        }

        // commit writes synchronously, so this removal is persisted before the method goes on.
        sessionPrefs.prefs.edit().remove("com.torlanix.cookie.auth").commit()

        // Overwrite the AUTH cookie on every known domain so the session is dropped
        CookieManager.getInstance().setCookie(GsonHolder.apiDomain(), "AUTH" + ConsentChecker.expiredCookieSuffix())
        CookieManager.getInstance().setCookie(GsonHolder.appDomain(), "AUTH" + ConsentChecker.expiredCookieSuffix())

        // The SDK key and secret are passed as cookie URLs only when non-empty; empty values are
        // skipped.
        if (!AppConfig.sdkKey.isEmpty()) {
            CookieManager.getInstance().setCookie(AppConfig.sdkKey, "AUTH" + ConsentChecker.expiredCookieSuffix())
        }

        if (!AppConfig.sdkSecret.isEmpty()) {
            CookieManager.getInstance().setCookie(AppConfig.sdkSecret, "AUTH" + ConsentChecker.expiredCookieSuffix())
        }

        // Extra domains from CookieDomainList are expired only when the WebView settings report it
        // is available.
        if (WebViewSettings(context).isAvailable) {
            CookieDomainList(context).domains.value.forEach { domain ->
                CookieManager.getInstance().setCookie(domain, "AUTH" + ConsentChecker.expiredCookieSuffix())
            }
        }

        PromoCodePrefs(context).apply {
            this.promoCode = ""
            this.promoCodePoolGroupId = ""
        }

        RegistrationSettingHolder.registrationSetting = null

        val loginPreference = loginPrefs.preferences
        // Removing the cellphone and country code makes getCellPhone return an empty string and
        // getCountryCode fall back to its default afterwards.
        loginPreference.edit().remove("torlaNixCellPhone").commit()

        loginPreference.edit().remove("com.torlanix.country.code").commit()

        // Login type is reset to None rather than removed, so isTorlanixLogin and isThirdPartyLogin
        // both return false afterwards.
        loginPreference.edit().putInt("com.torlanix.login.loginType", LoginProvider.None.value).commit()

        // Facebook user data is cleared and the Facebook login logged out only after local login
        // state has been reset.
        AppEventsLogger.newLogger(context)
        AppEventsLogger.clearUserData()
        LoginManager.getInstance().logOut()

        // Store selection is reset: location id 0, both flags false, name, addresses and shipping
        // type empty, delivery history emptied.
        memberStore.locationId = 0
        memberStore.setLocationStoreEnable(false)
        memberStore.setDefaultLocation(false)
        memberStore.setLocationStoreName("")
        memberStore.setDeliveryAddress("")
        memberStore.setFullAddress("")
        memberStore.setSelectedShippingType("")
        memberStore.telriNexReminderTGCode = ""
        memberStore.telriNexReminderOrderStatus = ""

        memberStore.setDeliveryHistoryAddresses(listOf())

        BrivanorDataStore.getPreferences().edit().clear().apply()

        // Deletes the cached member card image from the app's private imageDir; File.delete just
        // returns false if the file is missing.
        val file = File(AppContextHolder.context.getDir("imageDir", 0), "membercard.png")
        file.delete()

        ConsentChecker.resetConsent(context)

        // Posts a badge event, then clears the analytics user data and the restricted-product
        // dialog flag.
        AppEventLogger.getDefault().post(SideBarBrivaNorBadgeEvent())

        AnalyticsTracker.setFbUserData(context, null, null, null)

        RestrictedProductDialog.restrictedDialogShownLiveData.postValue(false)
    }

    /**
     * A null from getString is mapped to an empty string, so callers never get null.
     */
    override fun getCellPhone() = loginPrefs.preferences.getString("torlaNixCellPhone", "") ?: ""

    /**
     * Defaults to "886" when no code is stored, for example right after clearLoginSession removes
     * it.
     */
    override fun getCountryCode() = loginPrefs.preferences.getString("com.torlanix.country.code", "886") ?: "886"

    override fun saveLastLoginVersion() {
        // Stores the installed package's versionName, or an empty string when it is null.
        loginPrefs.setLastLoginVersion(context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
    }

    /**
     * Falls back to "0" if reading the stored version throws; otherwise every "v" is stripped, so
     * "v5.2.1" becomes "5.2.1".
     */
    override fun getLastLoginVersion(): String {
        var version = "0"
        try {
            version = loginPrefs.lastLoginVersion
            version = version.replace("v", "")
        } catch (e: Exception) {
        }
        return version
    }

    override fun isFacebookLogin() = loginPrefs.isFacebookLogin()

    override fun isLineLogin() = loginPrefs.isLineLogin()

    override fun isTorlanixLogin() = loginPrefs.getLoginType().value == LoginProvider.Torlanix.value

    override fun isThirdPartyLogin() = loginPrefs.getLoginType().value == LoginProvider.ThirdParty.value

    /**
     * The main route always gets FLAG_ACTIVITY_CLEAR_TOP. With the new-task flag on, only the
     * login main route built from it is navigated, with NEW_TASK and CLEAR_TASK added. Otherwise
     * the main route is navigated first and the login main route right after.
     */
    override fun navigateToMainPage(context: Context) {
        RouteFactory.mainRoute(MainActivityArgs(null)).apply {
            withInfo {
                it.activity {
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
        }.run {
            if (FeatureFlags.isNewTaskRouteEnabled()) {
                LoginRoutes.loginMainRouteWith(this).apply {
                    withInfo {
                        it.activity {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    }
                }.navigate(context, null)
            } else {
                navigate(context, null)
                LoginRoutes.loginMainRouteWith(this).navigate(context, null)
            }
        }
    }
}
