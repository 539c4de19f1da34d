/*
 * Maps a Boolean loading state to the progress bar's visibility: VISIBLE when true, GONE when
 * false.
 */
package coupon.selector

import android.view.View
import com.torlanix.views.ProgressBarView

class ProgressVisibilityHandler (
        private val progressBar: ProgressBarView
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        progressBar.visibility = if (result) View.VISIBLE else View.GONE
    }
}
