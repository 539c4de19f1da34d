/*
 * Shows or hides a ProgressBar according to a nullable loading flag.
 */
package app.wallet.ui

import android.view.View
import android.widget.ProgressBar

class ProgressVisibilityLambda(private val progressBar: ProgressBar) : (Boolean?) -> Unit {
    override fun invoke(isProgress: Boolean?) {
        // Null leaves visibility unchanged; false uses GONE, so the bar also gives up its layout
        // space.
        if (isProgress != null) {
            progressBar.visibility = if (isProgress) View.VISIBLE else View.GONE
        }
    }
}
