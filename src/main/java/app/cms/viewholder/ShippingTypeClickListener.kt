/*
 * When clicked, logs a custom analytics event with the search module's shipping type and the
 * current hint, then opens search for that shipping type. The hint lives in a Ref.ObjectRef, so it
 * is read at click time and picks up any change made after the listener was built.
 */
package app.cms.viewholder

import android.view.View
import analytics.AnalyticsTracker
import app.cms.view.CmsAdapter
import app.navigator.AppNavigator
import app.resources.StringIds
import cms.item.CmsSearchItem
import kotlin.jvm.internal.Ref

class ShippingTypeClickListener(
    private val viewHolder: CmsSearchViewHolder,
    private val searchData: CmsSearchItem,
    private val hintString: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val listener = viewHolder.onCmsSearchClickListener
        val shippingType = searchData.searchModule.searchItem.shippingType

        val element = hintString.element
        // The holder's search listener has to be a CmsAdapter.CmsAdapterSearchListener, because
        // that is where the adapter's context, page name and page id come from; any other type
        // throws ClassCastException on click.
        val searchListener = listener as CmsAdapter.CmsAdapterSearchListener
        val adapter = searchListener.cmsAdapter

        val tracker = AnalyticsTracker.instanceLazy.value
        tracker.trackCustomEvent(
            adapter.context.getString(StringIds.fa_cms_search_a),
            shippingType,
            element,
            adapter.pageName,
            adapter.pageId,
            null
        )

        AppNavigator.openSearch(adapter.context, shippingType)
    }
}
