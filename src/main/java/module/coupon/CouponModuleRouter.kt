package module.coupon

import android.app.Application
import module.ShoppingCartModuleService

/** The coupon module; NyApp registers it with the application at start. */
interface CouponModuleRouter : ShoppingCartModuleService {
    fun register(application: Application)
}
