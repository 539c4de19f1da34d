/*
 * Registered through AutoService as a ShoppingCartModuleService, this sets up the login module.
 * bind builds one LoginComponent from app configuration, the application context and the shared
 * FacebookManager. It stores that component in AppConfigProvider and a LoginComponentImpl in
 * LoginComponentHolder. getLoginManager2 reads the stored component back, so bind must run first.
 * The other methods supply the third-party-ready web fragment name and the login route group, and
 * show the member-present dialogs.
 */
package app.login3

import android.app.Application
import android.content.Context
import app.config.AppConfigProvider
import app.config.ConfigSource
import app.config.LoginComponent
import app.facebook.FacebookManager
import app.login.api.LoginSessionApi
import app.login.api.MemberBindingService
import app.login.api.MemberPresentType
import app.module.ModuleInitializer
import app.module.ShoppingCartModuleService
import app.resource.DrawableIds
import app.resource.UserPreferences
import app.member.MemberStore
import app.settings.AppConfig
import com.google.auto.service.AutoService
import com.torlanix.module.login.fragments.LoginThirdPartyReadyWebFragment
import com.torlanix.module.login.router.LoginRouteGroup
import di.LoginComponentHolder
import di.LoginComponentImpl
import member.dialog.MemberPresentDialog

@AutoService(ShoppingCartModuleService::class)
class LoginModuleImpl : MemberBindingService, ModuleInitializer {

    override fun bind(context: Application) {
        // The logo follows the tracking flag: enabled gives shoplogo_brand and disabled gives
        // logo_nav.
        val logo: Int = if (AppConfig.isTrackingEnabled()) {
            DrawableIds.shoplogo_brand
        } else {
            DrawableIds.logo_nav
        }
        // Arguments are positional and must match the LoginComponent constructor's order. The same
        // FacebookManager instance goes in both directly and through CartPageState.
        val loginComponent = LoginComponent(
            ConfigSource(),
            AppConfig.getDefaultLocale(),
            MemberStore(context),
            UserPreferences(),
            LoginNavigator(),
            logo,
            false,
            WebFragmentMatcher(),
            AppConfig.getMinAppVersion(),
            context,
            FacebookManager.getInstance(),
            CartPageState(context, FacebookManager.getInstance())
        )
        // Every later reader of AppConfigProvider.component sees this instance; calling bind again
        // replaces it.
        AppConfigProvider.component = loginComponent
        // The login screen (LoginMainActivity) builds itself from this holder's component.
        LoginComponentHolder.set(LoginComponentImpl(context))
    }

    override fun getFragmentClassName(): String = LoginThirdPartyReadyWebFragment::class.java.name

    override fun getRouteConfig() = LoginRouteGroup()

    /**
     * Throws ClassCastException if bind has not installed a LoginComponent.
     */
    override fun getLoginManager2(): LoginSessionApi =
        (AppConfigProvider.component as LoginComponent).loginManager

    /**
     * Passes no presentation type and the flag false; presentLogin below passes a type and true.
     */
    override fun showConfirmDialog(
        context: Context,
        message: String?,
        confirmClickListener: () -> Unit
    ) = MemberPresentDialog.showMemberPresentDialog(context, message, null, false, confirmClickListener)

    override fun presentLogin(
        context: Context,
        message: String?,
        presentType: MemberPresentType,
        confirmClickListener: () -> Unit,
    ) = MemberPresentDialog.showPresentDialog(context, message, presentType, true, confirmClickListener)

}
