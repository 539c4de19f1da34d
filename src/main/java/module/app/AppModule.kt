package module.app

import android.app.Application
import module.ShoppingCartModuleService

/** A feature module that registers itself with the application at start. */
interface AppModule : ShoppingCartModuleService {
    fun register(application: Application)
}
