/*
 * Callback that shows the progress bar for true and sets it to GONE for false, which removes it
 * from layout.
 */
package invitecode

import android.view.View
import android.widget.ProgressBar

class ProgressVisibilityLambda(private val progressBar: ProgressBar) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        if (isShow) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }
}
