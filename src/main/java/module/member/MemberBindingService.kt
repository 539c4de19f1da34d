package module.member

import android.app.Application
import module.ShoppingCartModuleService

/** The member (login and binding) module; NyApp binds it to the application at start. */
interface MemberBindingService : ShoppingCartModuleService {
    fun bind(application: Application)
}
