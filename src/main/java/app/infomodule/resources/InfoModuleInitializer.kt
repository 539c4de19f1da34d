package app.infomodule.resources

import android.app.Application
import app.config.AppEnvironment
import app.shared.AppHolder
import app.shared.AppHolderBuilder
import app.shoppingcart.module.ShoppingCartModuleService
import com.google.auto.service.AutoService

/**
 * Registered for ServiceLoader lookup under ShoppingCartModuleService, not under AppEnvironment,
 * the interface it implements.
 */
@AutoService(value = [ShoppingCartModuleService::class])
class InfoModuleInitializer : AppEnvironment {
    /**
     * Every call replaces the shared AppHolder.instance with a fresh AppHolderBuilder.
     */
    override fun initialize(context: Application) {
        AppHolder.instance = AppHolderBuilder()
    }

    /**
     * A fragment class name (written out: the info screens are not in the build yet), not a URL,
     * despite the name.
     */
    override val apiBaseUrl: String = "com.torlanix.module.infomodule.ui.list.InfoModuleListFragment"

    override val webBaseUrl: String = "com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment"
}
