package app.salepage.ui;

import analytics.AnalyticsTracker;
import analytics.EventTracker;
import analytics.FirebaseEventLogger;
import androidx.annotation.NonNull;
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
        AnalyticsTracker tracker = AnalyticsTracker.InstanceHolder.getInstance2();
        // requireContext throws if the fragment is detached, so this must run only while the
        // fragment is attached.
        String category = fragment.requireContext().getString(
                StringIds.fa_category_product_card);
        String label = Integer.toString(item.salePageId);
        String value1 = item.name;
        String value2 = fragment.requireContext().getString(
                StringIds.fa_sale_page_category);
        String value3 = Integer.toString(fragment.categoryId);
        String value4 = fragment.categoryTitle;
        // 384 is the default-argument mask for the two trailing nulls
        FirebaseEventLogger firebaseEventLogger = tracker.firebaseEventLogger;
        // Each analytics sink is optional and is skipped when absent. Navigation still happens
        // either way.
        if (firebaseEventLogger != null) {
            FirebaseEventLogger.logItemClick(firebaseEventLogger,
                    category, label, value1, value2, value3, value4, null, null, 384);
        }
        EventTracker eventTracker = tracker.eventTracker;
        if (eventTracker != null) {
            EventTracker.trackItemClick(eventTracker,
                    category, label, value1, value2, value3, value4, null, null, 384);
        }

        // Navigate to product page
        ProductPageRouteKt.productPageRouteById(item.salePageId)
                .navigate(fragment.getActivity(), null);
    }

}
