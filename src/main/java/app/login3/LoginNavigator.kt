/*
 * Opens screens for the login activity. A fragment instance is launched by its class through a
 * content redirect, and a bare class is launched through a ContentFragmentLaunchAction that
 * carries the arguments. The helper request opens the shopping cart.
 */
package app.login3

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.action.ContentFragmentLaunchAction
import app.deeplink.ShoppingCartRouter
import app.navigation.AppNavigator
import navigation.ActivityNavigator
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.web.WebViewWithControlsFragment

class LoginNavigator : ActivityNavigator {

    override fun navigateToFragment(activity: LoginMainActivity, fr: Fragment, args: Bundle) {
        // The cast throws unless the fragment is a WebViewWithControlsFragment, and only its class
        // and args are used.
        AppNavigator.createContentRedirect((fr as WebViewWithControlsFragment).javaClass, args).launch(activity)
    }

    override fun navigateToClass(
        activity: LoginMainActivity,
        aClass: Class<*>,
        args: Bundle
    ) {
        val webRedirect = ContentFragmentLaunchAction.forTarget(aClass)
        webRedirect.arguments = args
        webRedirect.launch(activity)
    }

    override fun openLoginHelper(activity: LoginMainActivity) {
        ShoppingCartRouter(activity).openShoppingCart()
    }

}
