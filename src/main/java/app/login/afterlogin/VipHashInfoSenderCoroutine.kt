/*
 * Fetches the VIP member hash info and may set the hashed phone as the Emarsys contact. This
 * happens only when the return code is API0001, the hashed phone is present and AnalyticsTracker
 * has a user tracker. Any throwable is caught, and it is reported only when
 * shouldLogErrorOnFailure is true.
 */
package app.login.afterlogin

import app.errorhandling.ErrorHandler
import analytics.AnalyticsTracker
import analytics.EmarsysTracker
import app.util.ApiReturnCode
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendVipMemberHashInfo(shouldLogErrorOnFailure: Boolean) {
    try {
        val hashInfo = VIPMemberHashInfoRepo().getVIPMemberHashInfo()
        if (ApiReturnCode.API0001.toString() == hashInfo?.returnCode) {
            val phoneHashed = hashInfo?.data?.phoneHashed
            if (phoneHashed != null &&
                AnalyticsTracker.getInstance().userTracker != null
            ) {
                EmarsysTracker.setContact(phoneHashed)
            }
        }
    } catch (t: Throwable) {
        if (shouldLogErrorOnFailure) {
            ErrorHandler.handleError(t)
        }
    }
}
