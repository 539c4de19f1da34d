/*
 * Reacts to a SalePageToggle event only when its active flag is set. It logs an add-to-cart
 * analytics event and then tells the product options listener that the product changed. Inactive
 * toggles do nothing.
 */
package product.list;

import analytics.AnalyticsTracker;
import analytics.event.AddToCartProductPage;
import analytics.event.ProductPageAddToCartTracking;
import analytics.event.ShopHomeItem;
import app.adapter.ItemListener;
import app.product.SalePageToggle;
import com.torlanix.product.ProductCallback;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public final class ProductCartObserver implements ItemListener<SalePageToggle>
{
    public final ProductFirstScreenFragment fragment;

    public ProductCartObserver(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(final int position, final Object o) {
        if (((SalePageToggle)o).active) {
            final ProductFirstScreenFragment fragment = this.fragment;
            ShopHomeItem shopHomeItem;
            // The tracking event type depends on whether the fragment is in shopping cart mode.
            // Both event types supply their category and action text from the fragment's context.
            if (fragment.isShoppingCart()) {
                shopHomeItem = new AddToCartProductPage();
            }
            else {
                shopHomeItem = new ProductPageAddToCartTracking();
            }
            // The third value sent is the sale page id converted to text; requireContext throws if
            // the fragment is not attached.
            AnalyticsTracker.getInstance().trackGaEventTriple(shopHomeItem.getSubtitle(fragment.requireContext()), shopHomeItem.getDescription(fragment.requireContext()), String.valueOf(fragment.getSalePageId()));
            final ProductCallback productOptionsListener = fragment.getProductOptionsListener();
            // When no options listener is set, only the tracking call happens.
            if (productOptionsListener != null) {
                productOptionsListener.onProductUpdated();
            }
        }
    }
}
