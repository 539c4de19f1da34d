/*
 * Loads the reward point list and pushes it into the given fragment's list and adapter. A success
 * code with a non-empty list hides the loading view. An empty list, an error code or a thrown
 * exception leaves the loading view visible. An error code also shows a non-cancelable dialog with
 * the server message. The fragment's binding must be set when the call returns.
 */
package app.reward2

import android.app.AlertDialog
import android.view.View
import app.api.ApiReturnCode
import app.api.continuation.RewardPointListCall
import app.errorhandling.ErrorHandler
import app.resource.StringResources
import app.settings.AppConfig
import com.torlanix.reward.RewardPointListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchRewardPointsContinuation(
    private val showError: Boolean,
    private val fragment: RewardPointListFragment,
) {
    suspend operator fun invoke() {
        try {
            // Only the network call runs on the IO dispatcher, and the view updates after it
            // resume on the caller's context.
            val root = withContext(Dispatchers.IO) { RewardPointListCall(AppConfig.getMinAppVersion()) }
            if (ApiReturnCode.from(root.returnCode) == ApiReturnCode.API0001) {
                val rewardPointListDatum = root.rewardPointListDatum
                if (rewardPointListDatum?.rewardPointLists.isNullOrEmpty().not()) {
                    fragment.rewardPointLists = root.rewardPointListDatum?.rewardPointLists!!
                    // The adapter gets the same list reference as the fragment, followed by a full
                    // refresh.
                    fragment.adapter.rewardPointLists = fragment.rewardPointLists
                    fragment.adapter.notifyDataSetChanged()
                    fragment.binding!!.loadingView.hide()
                } else {
                    fragment.binding!!.loadingView.setVisibility(View.VISIBLE)
                }
            } else {
                fragment.binding!!.loadingView.setVisibility(View.VISIBLE)
                val builder = AlertDialog.Builder(fragment.activity)
                builder.setMessage(root.message)
                builder.setPositiveButton(StringResources.ok, DismissClickListener)
                builder.setCancelable(false)
                builder.show()
            }
        } catch (e: Throwable) {
            // Errors are reported only when showError is set, but the loading view is shown either
            // way.
            if (showError) ErrorHandler.handleError(e)
            fragment.binding!!.loadingView.setVisibility(View.VISIBLE)
        }
    }
}
