/*
 * Fetches the member's reward points for the fragment's shop on the IO dispatcher. The result is
 * stored in the fragment only when the code is API0001 and datum is non-null, and failures leave
 * the fragment unchanged.
 */
package app.reward2

import androidx.room.AfterLoadRunnable
import app.api.ApiReturnCode
import app.api.continuation.getMemberRewardPoint
import app.errorhandling.ErrorHandler
import com.torlanix.reward.RewardPointTabFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshPointContinuation(
    private val showError: Boolean,
    private val fragment: RewardPointTabFragment,
) {
    suspend operator fun invoke() {
        try {
            val call = suspend { getMemberRewardPoint(fragment.args.shopId) }
            val root = withContext(Dispatchers.IO) { call.invoke() }
            if (ApiReturnCode.from(root.returnCode) == ApiReturnCode.API0001 && root.datum != null) {
                fragment.memberRewardPointRoot = root
                fragment.isDataLoaded = true
                // If the view is not ready, nothing is posted and only isDataLoaded records that
                // the data arrived.
                if (fragment.isViewReady) {
                    fragment.contentView.post(AfterLoadRunnable(fragment, 4))
                }
            }
        } catch (e: Throwable) {
            if (showError) ErrorHandler.handleError(e)
        }
    }
}
