package coupon.list.repo

import android.content.Context
import app.coupon.repo.SharedPreferencesHolder

/** The coupon key-in page's store: a code typed before logging in waits in the app's default preferences. */
class CouponRepository(context: Context) {

    private val preferences = SharedPreferencesHolder(context).preferences

    /** Saves [code] as the pending code the coupon list submits once the member is back. */
    fun savePendingCode(code: String) {
        preferences.edit().putString("com.torlanix.module.coupon.pending_code_coupon_code", code).apply()
    }
}
