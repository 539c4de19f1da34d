/*
 * Chooses between two shopping-cart destinations based on
 * WebViewSettings.isShoppingCartWebViewEnable, which each method reads again on every call. When
 * the setting is on, every method uses buildShoppingCartV2Route, which attaches LoginRouteAction.
 * That gives the route the bottom transition and, for a guest, a LoginInterceptor. When the
 * setting is off, the methods fall back to AppNavigator's cart action or to the
 * ShoppingCartActivity route bound to the caller's scheme. resolveNavigation and
 * routeToShoppingCart only return something for the caller to run, while the two open methods
 * navigate at once with the stored context.
 */
package app.deeplink

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import app.helper.FeatureFlags
import app.cookie.ShoppingCartPreviewPrefs
import app.navigation.NavigationAction2
import app.navigator.AppNavigator
import app.resources.StringIds
import app.intent.RouteFactory
import app.router.shoppingCartV2Route
import app.router.ShoppingCartActivityArgsBinder
import app.settings.WebViewSettings
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

class ShoppingCartRouter(private val context: Context) {

    /**
     * Returns an action without running it; on the off path, the !! throws a NullPointerException
     * if openShoppingCart() returns null.
     */
    fun resolveNavigation(): NavigationAction2 {
        val isShoppingCartV2 = WebViewSettings(context).isShoppingCartWebViewEnable
        return if (isShoppingCartV2) {
            val route = buildShoppingCartV2Route(this)
            RouteNavigation(route)
        } else {
            AppNavigator.openShoppingCart()!!
        }
    }

    /**
     * The scheme is used only on the off path, where ShoppingCartActivityArgsBinder binds it into
     * the ShoppingCartActivity route; on the V2 path it is ignored.
     */
    fun routeToShoppingCart(scheme: String?): RouteMeta {
        val isShoppingCartV2 = WebViewSettings(context).isShoppingCartWebViewEnable
        val route = if (isShoppingCartV2) {
            buildShoppingCartV2Route(this)
        } else {
            val shoppingCartActivityArgs = ShoppingCartActivityArgs(scheme)
            val route = NyRouter.findRoute("com.torlanix.base.router.args.ShoppingCartActivity")
            route.withInfo(ShoppingCartActivityArgsBinder(shoppingCartActivityArgs))
            route
        }
        return route
    }

    /**
     * With V2 off, either the preview-page pref or the FeatureFlags check sends the user to the
     * cart, and login opens only when both are false.
     */
    fun openShoppingCart(){
        val isShoppingCartV2 = WebViewSettings(context).isShoppingCartWebViewEnable
        if(isShoppingCartV2) {
            buildShoppingCartV2Route(this)
                .navigate(context, null)
        }else{
            val resources : Resources = AppNavigator.resources
            val shoppingCartPreviewPrefs = ShoppingCartPreviewPrefs.getInstance(context)
            val isEnable = shoppingCartPreviewPrefs.isPreviewPageEnable
            if (isEnable) {
                AppNavigator.openShoppingCart()!!.navigate(context)
            } else {
                val aaTracker = FeatureFlags
                val isLoginShoppingCart = aaTracker.isEnabled()
                // A signed-in shopper gets the cart directly.
                if (isLoginShoppingCart)
                    AppNavigator.openShoppingCart()!!.navigate(context)
                else{
                    // Login gets no first argument, the cart scheme string from resources and an
                    // empty bundle.
                    val bundle = Bundle()
                    AppNavigator.openLogin(
                        null,
                        resources.getString(StringIds.scheme_shoppingcart),
                        bundle
                    ).navigate(context)
                }
            }
        }
    }

    /**
     * Same choice of route as routeToShoppingCart, but the route is navigated right away instead
     * of returned.
     */
    fun openShoppingCartFor(scheme : String?){
        val isShoppingCartV2 = WebViewSettings(context).isShoppingCartWebViewEnable
        if(isShoppingCartV2){
            buildShoppingCartV2Route(this)
                .navigate(context, null)
        }else{
            val shoppingCartActivityArgs = ShoppingCartActivityArgs(scheme)
            val route = NyRouter.findRoute("com.torlanix.base.router.args.ShoppingCartActivity")
            route.withInfo(ShoppingCartActivityArgsBinder(shoppingCartActivityArgs))
            route.navigate(context, null)
        }
    }

    companion object {
        private fun buildShoppingCartV2Route(router: ShoppingCartRouter): RouteMeta {
            // Login state is captured when the route is built, so a route built for a guest keeps
            // the login interceptor even if the user signs in before it runs.
            val mLogin = FeatureFlags.isLoggedIn()
            val route : RouteMeta = RouteFactory.shoppingCartV2Route(ShoppingCartV2Arg(""))
            route.withInfo(LoginRouteAction(mLogin))
            return route
        }
    }
}
