/*
 * Builds a shared AppHolder and exposes two fragment class names through the URL-named properties
 * of AppEnvironment. AutoService registers the class as a provider of ShoppingCartModuleService.
 * initialize replaces AppHolder.instance with a new AppHolderBuilder.
 */
package app.infomodule.resources

import android.app.Application
import app.config.AppEnvironment
import app.shared.AppHolder
import app.shared.AppHolderBuilder
import app.shoppingcart.module.ShoppingCartModuleService
import com.google.auto.service.AutoService
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment

@AutoService(value = [ShoppingCartModuleService::class])
class InfoModuleInitializer : AppEnvironment {
    override fun initialize(context: Application) {
        AppHolder.instance = AppHolderBuilder()
    }

    /**
     * A fragment class name, not a URL, despite the name.
     */
    override val apiBaseUrl: String = InfoModuleListFragment::class.java.name

    /**
     * Also a fully qualified fragment class name, like apiBaseUrl above.
     */
    override val webBaseUrl: String = InfoModuleRecommendFragment::class.java.name
}
