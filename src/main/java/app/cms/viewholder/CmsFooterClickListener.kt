package app.cms.viewholder

import android.view.View
import analytics.AnalyticsTracker
import app.cms.view.CmsAdapter
import app.navigator.AppNavigator
import app.resources.StringIds

/**
 * A CMS module's footer tap; [kind] 0 is the promotion module's (CmsCyleTia, its CmsActivityBItem):
 * tracked for the page, then the shop's promotion list opens.
 */
class CmsFooterClickListener(
    private val kind: Int,
    private val holder: Any,
    private val data: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = ((holder as CmsCyleTia).listener as CmsAdapter.CmsMapListener).adapter
                AnalyticsTracker.getInstance().trackCustomEvent(
                    adapter.context.getString(StringIds.fa_promotion_list), null, null, adapter.pageName, adapter.pageId, null,
                )
                AppNavigator.openPromotionList().navigate(adapter.context)
            }
        }
    }
}
