/*
 * Maps the loading state onto the activity's progress bar. Loading makes the bar visible, and any
 * other state, null included, hides it through hideProgressBar.
 */
package app.coupon.offline

import android.view.View
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class ToggleLoadingAction(val activity: CouponOfflineUseActivity) : (LoadingState?) -> Unit {
    override fun invoke(state: LoadingState?) {
        when (state) {
            LoadingState.Loading -> {
                activity.progressBar.apply {
                    // progressBar may be null, and then nothing is shown.
                    this?.visibility = View.VISIBLE
                }
            }
            else -> {
                activity.hideProgressBar()
            }
        }
    }
}
