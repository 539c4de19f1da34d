/*
 * On a SalePageFlag event, calls onPageLoaded on the fragment's page listener and logs a
 * page-change analytics event. Both steps happen only when a listener is set.
 */
package product.list;

import analytics.AnalyticsTracker;
import app.adapter.ItemListener;
import app.product.SalePageFlag;
import com.torlanix.product.ProductPageListener;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import app.resources.StringIds;

public final class ProductPageChangeObserver implements ItemListener<SalePageFlag>
{
    public final ProductFirstScreenFragment fragment;

    public ProductPageChangeObserver(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(final int position, final Object o) {
        final SalePageFlag item = (SalePageFlag)o;
        final ProductFirstScreenFragment fragment = this.fragment;
        final ProductPageListener productPageListener = fragment.getProductPageListener();
        // With no listener set, nothing is tracked either, so the analytics count only covers
        // events that reached a listener.
        if (productPageListener != null) {
            productPageListener.onPageLoaded();
            // The three strings are sent as category, action and label, all resolved from the
            // fragment's context.
            AnalyticsTracker.getInstance().trackGaEventTriple(fragment.getContext().getString(StringIds.ga_category_product_page), fragment.getContext().getString(StringIds.ga_action_product_page_page_change), fragment.getContext().getString(StringIds.ga_label_product_page_page_change_click_to_second));
        }
    }
}
