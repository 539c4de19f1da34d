package apphelper

import app.helper.FeatureFlags

/** Whether a coupon code saved before logging in can be submitted now: the member is logged in. */
object PendingCodeChecker {
    @JvmStatic
    fun canSubmit(): Boolean = FeatureFlags.isLoggedIn()
}
