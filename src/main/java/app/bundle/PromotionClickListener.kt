/*
 * On a tap, logs a CMS activity event for the promotion at position in the host's list and then
 * opens that promotion's page.
 */
package app.bundle

import android.view.View
import analytics.AnalyticsTracker
import app.cms.view.CmsAdapter
import app.navigator.AppNavigator
import app.resources.StringIds

class PromotionClickListener(private val host: PromotionHost, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (host.listener as CmsAdapter.CmsMapListener).adapter.run {
            val promotion = host.item.cmsActivityB.cmsPromotionList[position]
            AnalyticsTracker.getInstance().trackCustomEvent(
                    context.getString(StringIds.fa_cms_activity002),
                    promotion.id.toString(),
                    promotion.name,
                    pageName,
                    pageId,
                    null)
            // Promotions from the promotion engine open the new promotion page, and all others
            // open the other page.
            if (!promotion.isPromotionEngine) {
                AppNavigator.showPromotionPage(context, promotion.id, false)
            } else {
                AppNavigator.showNewPromotionPage(context, promotion.id, false)
            }
        }
    }
}
