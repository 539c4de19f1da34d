package coupon.keyin

import android.content.Context
import app.resource.ProfileHelper
import app.settings.AppConfig
import coupon.list.repo.CouponRepository

/**
 * Groups config, repository and profile helper; a new repository is built per instance.
 */
class CouponServices(context: Context) {
    val config: AppConfig = AppConfig
    val repository = CouponRepository(context)
    val helper: ProfileHelper = ProfileHelper()

    /** Keeps a typed code while the member logs in; the coupon list takes it in when shown again. */
    fun setCodeForLogin(code: String) = repository.savePendingCode(code)
}
