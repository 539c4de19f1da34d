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
}
