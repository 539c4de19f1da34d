/*
 * Opens InviteCodeDetailFragment for the clicked item by putting its promotion engine id in an
 * argument bundle and launching through ContentFragmentLaunchAction.
 */
package invitecode

import android.os.Bundle
import android.view.View
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import app.action.ContentFragmentLaunchAction

class DetailClickListener(private val item: InviteCodeDetailData, private val view: View) :
    View.OnClickListener {
    /**
     * The clicked view argument is ignored, and the launch context comes from the view given at
     * construction.
     */
    override fun onClick(v: View?) {

        Bundle().apply {

            putLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", item.promotionEngineId)
        }.also {
            ContentFragmentLaunchAction
                .forTarget(InviteCodeDetailFragment::class.java)
                .apply { arguments = it }
                .launch(view.context)
        }

    }
}
