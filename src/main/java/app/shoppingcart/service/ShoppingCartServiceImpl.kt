/*
 * Module service that AutoService registers under ShoppingCartModuleService, supplying
 * quick-checkout pieces and module setup. initialize must run first: it starts analytics, records
 * the package name and fills the shared shoppingCartComponent holder that getCartActions reads.
 * Before that, getRouteConfig uses an empty package name.
 */
package app.shoppingcart.service

import analytics.AnalyticsTracker
import android.app.Application
import android.os.Bundle
import app.appinfo.PackageSpec
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import app.routing.RouteModule
import app.salepage.ServiceType
import com.google.auto.service.AutoService
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import module.ModuleInitializer
import module.ShoppingCartModuleService
import session.CartActions
import session.QuickCheckoutEntry

@AutoService(ShoppingCartModuleService::class)
class ShoppingCartServiceImpl : QuickCheckoutEntry, ModuleInitializer {
    override fun createOrderInfoPopup(serviceType: ServiceType): QuickCheckoutOrderInfoPopup {
        return QuickCheckoutOrderInfoPopup().apply {
            // The service type goes into the arguments Bundle as a Serializable under
            // "arg_service_type".
            arguments = Bundle().apply {
                putSerializable("arg_service_type", serviceType)
            }
        }
    }

    var packageName: String? = null

    override fun initialize(application: Application) {
        AnalyticsTracker.getInstance().initialize(application)
        packageName = application.packageName
        shoppingCartComponent =
            PairHolder(ShoppingCartServerConfig(), ShoppingCartApi())
    }

    override fun getSourceName(): String {
        return ShoppingCartActivity::class.java.name
    }

    override fun getCartActions(): CartActions {
        // The cast fails unless shoppingCartComponent holds a PairHolder, as initialize sets it.
        return (shoppingCartComponent as PairHolder).primary
    }

    override fun getRouteConfig(): RouteModule {
        return PackageSpec(packageName ?: "")
    }
}
