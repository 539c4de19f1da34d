/*
 * Handles a product card tap in the category fragment. It records a custom analytics event
 * describing the card and the fragment's current category, then opens the product page by sale
 * page id.
 */
package app.salepage.ui;

import analytics.AnalyticsTracker;
import androidx.annotation.NonNull;
import app.intent.RouteFactory;
import app.resources.StringIds;
import app.route.ProductPageRouteKt;
import com.torlanix.category.TelreMexFragment;
import product.card.ProductCardViewInfo;
import productcard.ItemListener;

public final class SalePageCardClickListener implements ItemListener {

    public final TelreMexFragment fragment;

    public SalePageCardClickListener(TelreMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(int position, @NonNull ProductCardViewInfo item) {
        // Product analytics
        // requireContext throws if the fragment is detached, so this must run only while the
        // fragment is attached.
        String category = fragment.requireContext().getString(
                StringIds.fa_category_product_card);
        // The label is the sale page id as text. The last two values come from the fragment's
        // categoryId and categoryName fields as they stand at tap time.
        String label = Integer.toString(item.getSalePageId());
        String value1 = item.getName();
        String value2 = fragment.requireContext().getString(
                StringIds.fa_sale_page_category);
        String value3 = Integer.toString(fragment.categoryId);
        String value4 = fragment.categoryName;
        AnalyticsTracker.getInstance().trackCustomEvent(category, label, value1, value2, value3, value4);

        // Navigate to product page
        ProductPageRouteKt.productPageRouteById(RouteFactory.INSTANCE, item.getSalePageId())
                .navigate(fragment.getActivity(), null);
    }

}
