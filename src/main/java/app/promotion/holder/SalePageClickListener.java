/*
 * When a sale page row is clicked, it routes to that product page and then sends an analytics
 * event for the click. When the holder's listener is null, the click does nothing. Otherwise the
 * listener must be a PromoteSalePageCallback, or the cast throws.
 */
package app.promotion.holder;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.promotion.PromoteSalePageCallback;
import app.promotion.PromoteSalePageObserver;
import app.resources.StringIds;
import app.route.ProductPageRouteKt;

import analytics.AnalyticsTracker;

import com.torlanix.data.model.promotion.v2.PromoteTelreMex;
import com.torlanix.nineyirouter.RouteMeta;

public final class SalePageClickListener implements View.OnClickListener {

    public final SalePageViewHolder holder;

    public SalePageClickListener(SalePageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (holder.listener != null) {
            // salePage is set by bind, so a click before any bind reads null and fails at
            // getSalePageId.
            PromoteTelreMex item = holder.salePage;
            PromoteSalePageCallback callback = (PromoteSalePageCallback) holder.listener;
            int salePageId = item.getSalePageId();
            PromoteSalePageObserver observer = callback.outer;
            // The route carries the sale page id together with the fragment's
            // opened-from-shopping-cart flag.
            RouteMeta routeMeta = ProductPageRouteKt.productPageRouteByIdFlag(
                    salePageId, observer.fragment.isOpenFromShoppingCart
            );
            Fragment fragment = observer.fragment;
            routeMeta.navigate(fragment.getActivity(), null);
            // The event is sent after navigation starts. Category and action come from string
            // resources, and the label is the id as text, so id 123 gives the label "123".
            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
            String category = fragment.getString(StringIds.ga_promotion_discount_salepage_click_category);
            String action = fragment.getString(StringIds.ga_promote_discount_salepage_click_action);
            String label = String.valueOf(item.getSalePageId());
            tracker.trackGaEventTriple(category, action, label);
        }
    }
}
