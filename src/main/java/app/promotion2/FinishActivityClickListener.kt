/*
 * Dialog button handler that finishes the activity hosting the promotion detail fragment. If the
 * fragment has no activity, the click does nothing.
 */
package app.promotion2

import android.app.Activity
import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

internal class FinishActivityClickListener(
    private val fragment: PromoteDetailFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity: Activity? = fragment.activity
        if (activity != null) {
            activity.finish()
        }
    }
}
