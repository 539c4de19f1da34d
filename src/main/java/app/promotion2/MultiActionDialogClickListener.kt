/*
 * One dialog button handler shared by two screens and chosen by actionType. A value of 0 finishes
 * the promotion detail's activity. Any other value hides the dot badge on every notify tab and
 * shows a mark-all-read toast.
 */
package app.promotion2

import android.content.DialogInterface
import android.view.View
import app.resource.StringResources
import app.util.UiHelper
import com.torlanix.badge.DotTextView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.notify.NotifyTabFragment

internal class MultiActionDialogClickListener(
    private val fragment: ActionBarFragment,
    private val actionType: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            // Each branch casts the fragment to the type its action expects, so a fragment paired
            // with the wrong action throws ClassCastException.
            ACTION_FINISH -> (fragment as PromoteDetailFragment).activity?.finish()
            else -> {
                val notifyTabFragment = fragment as NotifyTabFragment
                // Every tab child must be a DotTextView. Each dot is set to GONE, so it also takes
                // no layout space.
                for (i in 0 until notifyTabFragment.tabStrip.tabCount) {
                    (notifyTabFragment.tabStrip.tabsContainer.getChildAt(i) as DotTextView).dot.visibility = View.GONE
                }
                UiHelper.showToast(
                    notifyTabFragment.requireContext(),
                    notifyTabFragment.getString(StringResources.notify_mark_all_read_done),
                )
            }
        }
    }

    companion object {
        private const val ACTION_FINISH = 0
    }
}
