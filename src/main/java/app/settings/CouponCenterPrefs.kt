package app.settings

import android.content.Context
import app.repo.PrefDelegate

class CouponCenterPrefs(val context: Context) {
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.base.config.CouponCenterDebugSwitch", Context.MODE_PRIVATE)
    }

    /**
     * Defaults to false, so the new coupon center stays off until set.
     */
    var isNewCouponCenterEnable by PrefDelegate(prefs, "com.torlanix.base.config.CouponCenterDebugSwitch.isEnable", false)

    /** Whether the new coupon centre (with its store picker) is on: [isNewCouponCenterEnable]. */
    fun isEnabled(): Boolean = isNewCouponCenterEnable
}
