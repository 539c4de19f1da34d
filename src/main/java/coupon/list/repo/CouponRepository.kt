package coupon.list.repo

import android.content.Context
import app.coupon.repo.SharedPreferencesHolder

/** The coupon key-in page's store: a code typed before logging in waits in the app's default preferences. */
class CouponRepository(context: Context) {

    private val preferences = SharedPreferencesHolder(context).preferences

    /** The pending code typed before logging in ("" when none); the coupon centre submits it and clears it. */
    var couponCodeInput: String
        get() = preferences.getString(PENDING_CODE, "") ?: ""
        set(value) = preferences.edit().putString(PENDING_CODE, value).apply()

    /** Saves [code] as the pending code the coupon list submits once the member is back. */
    fun savePendingCode(code: String) {
        preferences.edit().putString(PENDING_CODE, code).apply()
    }

    private companion object {
        const val PENDING_CODE = "com.torlanix.module.coupon.pending_code_coupon_code"
    }
}
