/*
 * Handles the sale page info loaded for one tapped item. After hiding loading, a failed return
 * code shows a toast. Otherwise it picks a tracking object and then either adds the item straight
 * to the cart and refreshes its row, or opens the SKU selection dialog, logging an analytics event
 * in both cases. The fragment is reached through parentObserver.outer.fragment, and position and
 * salePageItem come from the tap.
 */
package app.promotion;

import analytics.AnalyticsTracker;
import analytics.event.PromotePageV2Tracking;
import analytics.event.PromotionDetail2;
import analytics.event.ShopHomeItem;

import app.api.ApiReturnCode;

import app.constants.SalePageItem;
import app.errorhandling.LoggingDisposableSubscriber;
import app.navigation.ToastUtils;
import app.resource.StringResources;
import app.settings.AppConfig;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.sku.ProductSKUDialogFragment;

public final class PromoteSkuObserver extends LoggingDisposableSubscriber {
    @Override
    public final void onNext(Object object) {
        SalePageWrapper salePageWrapper = (SalePageWrapper) object;
        ShopHomeItem tracking;

        PromoteSalePageCallback observer = this.parentObserver;
        observer.outer.fragment.hideLoading();
        // Any code other than the name of API0001 shows the sale page error toast and returns,
        // with loading already hidden.
        if (!salePageWrapper.getSalePageV2InfoReturnCode().equals(ApiReturnCode.API0001.name())) {
            ToastUtils.show(observer.outer.fragment.getContext(),
                    observer.outer.fragment.getContext().getString(StringResources.salepage_error_message));
            return;
        }
        // The fragment's flag chooses between PromotionDetail2 and PromotePageV2Tracking, which
        // supply the strings for the analytics event.
        tracking = observer.outer.fragment.usePromotionDetailTracking ? new PromotionDetail2() : new PromotePageV2Tracking();
        // The direct add needs both conditions: the page has no SKU and the SKU setting is off. If
        // either one fails, the dialog path runs.
        if ((!salePageWrapper.hasSKU()) && (!AppConfig.INSTANCE.isSkuEnabled())) {
            observer.outer.fragment.cartState.changed = true;
            // Marks the cart as changed, then adds quantity 1 of the first SKU entry at its price.
            // The SKU list must have at least one entry.
            observer.outer.fragment.shoppingCartHelper.addToCart(
                    this.salePageItem, observer.outer.fragment.shopId, salePageWrapper.getSKUPropertySetList().get(0).SaleProductSKUId, 1,
                    "", salePageWrapper.getSKUPropertySetList().get(0).Price);
            // Only the tapped row is rebound, using the position captured when the item was
            // tapped.
            observer.outer.fragment.adapter.notifyItemChanged(this.position);
            // The cart path logs the subtitle, the title and the sale page id, while the dialog
            // path below logs the description in place of the title.
            AnalyticsTracker.Companion.getInstance().trackGaEventTriple(tracking.getSubtitle(
                    observer.outer.fragment.requireContext()),
                    tracking.getTitle(
                    observer.outer.fragment.requireContext()),
                    String.valueOf(this.salePageItem.salePage.getSalePageId()));
            return;
        }
        observer.outer.fragment.selectedPosition = this.position;
        // The dialog is shown in the fragment's child fragment manager under the tag "TagSKU",
        // with a null argument and an empty list.
        ProductSKUDialogFragment.Factory.newInstance(salePageWrapper, null, tracking, java.util.Collections.emptyList())
                .show(observer.outer.fragment.getChildFragmentManager(), "TagSKU");
        AnalyticsTracker.Companion.getInstance().trackGaEventTriple(tracking.getSubtitle(observer.outer.fragment.requireContext()),
                tracking.getDescription(
                observer.outer.fragment.requireContext()),
                String.valueOf(this.salePageItem.salePage.getSalePageId()));
    }

    public PromoteSkuObserver(
            PromoteSalePageCallback promoteSalePageCallback,
            int position,
            SalePageItem salePageItem) {
        super();
        this.parentObserver = promoteSalePageCallback;
        this.position = position;
        this.salePageItem = salePageItem;
    }

    public final PromoteSalePageCallback parentObserver;

    public final int position;

    public final SalePageItem salePageItem;
}
