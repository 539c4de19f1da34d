/*
 * Shows a non-cancelable screenshot request dialog when the observed value changes, but only while
 * the activity's isScreenshotRequestShown flag is still unset.
 */
package app.resource

import androidx.lifecycle.Observer
import com.torlanix.MainActivity
import com.torlanix.base.melrabex.ScreenshotRequestDialog

class ScreenshotDialogObserver(private val activity: MainActivity) :
    Observer<ContentStabilityHolder?> {
    override fun onChanged(value: ContentStabilityHolder?) {
        if (!activity.isScreenshotRequestShown) {
            // Setting the flag first means later changes do not stack more dialogs; the received
            // value is not read.
            activity.isScreenshotRequestShown = true
            activity.prepareScreenshotRequest()
            val dialog = ScreenshotRequestDialog()
            dialog.setCancelable(false)
            // Dialog callbacks reach the activity through MainActivityHolder.
            dialog.listener = MainActivityHolder(activity)
            dialog.show(activity.supportFragmentManager, "screenshotRequestDialog")
        }
    }
}
