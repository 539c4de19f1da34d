/*
 * Registers the hot-sale module as a ShoppingCartModuleService through AutoService. register
 * stores the application's package name, which getRouteConfig later reads to build the route
 * module. fragmentName reports the ranking fragment's class name.
 */
package app.hotsale

import android.app.Application
import app.routing.RouteModule
import appmodule.AppModule
import com.google.auto.service.AutoService
import com.torlanix.module.hotsale.HotSaleRankingFragment
import com.torlanix.module.hotsale.router.HotSaleRouteModule
import modules.ModuleInitializer
import modules.ShoppingCartModuleService

@AutoService(ShoppingCartModuleService::class)
class HotSaleRouterModule : AppModule, ModuleInitializer {
    private var packageName: String? = null
    override fun register(context: Application) {
        packageName = context.packageName
    }

    override fun getRouteConfig(): RouteModule {
        // Before register runs, packageName is null and an empty string is passed.
        return HotSaleRouteModule(
            (packageName ?: "")
        )
    }

    override fun fragmentName(): String {
        // Returns the fully qualified class name from the Java class object.
        return HotSaleRankingFragment::class.java.name
    }
}
