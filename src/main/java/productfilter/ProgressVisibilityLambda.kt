/*
 * Shows the progress bar while loading is true and removes it from layout otherwise. The value
 * must not be null.
 */
package productfilter

import android.view.View
import android.widget.ProgressBar

class ProgressVisibilityLambda(
    val progressBar: ProgressBar
) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        progressBar.visibility = if (isLoading!!) View.VISIBLE else View.GONE
    }
}
