/*
 * Loads a sale page's details when its action button is clicked. It shows the fragment's loading
 * view, records the chosen item as selectedSalePage and requests the sale page info from the CDN
 * service. The response goes through ApiResultTransformer and SalePageWrapMapper into a
 * PromoteSkuObserver that holds the callback, position and item. The resulting subscription is
 * added to the fragment's disposables so the fragment can dispose of it.
 */
package app.promotion.holder;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.constants.SalePageItem;
import app.network.ApiResultTransformer;
import app.promotion.PromoteSalePageCallback;
import app.promotion.PromoteSkuObserver;
import app.promotion.SalePageWrapMapper;
import app.settings.AppConfig;

import io.reactivex.disposables.Disposable;

public final class SalePageDetailClickListener implements View.OnClickListener {
    public final SalePageViewHolder holder;
    public final SalePageItem salePage;
    /**
     * Adapter position captured when the row was bound and passed on to the observer.
     */
    public final int position;

    public SalePageDetailClickListener(SalePageViewHolder holder, SalePageItem salePage, int position) {
        this.holder = holder;
        this.salePage = salePage;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // With no listener the click does nothing: no loading view is shown and no request is
        // made.
        if (holder.listener != null) {
            PromoteSalePageCallback PromoteSalePageCallback =
                    (PromoteSalePageCallback) holder.listener;
            PromoteDetailFragment fragment = PromoteSalePageCallback.outer.fragment;
            fragment.loadingView.setVisibility(View.VISIBLE);
            // Set before subscribing, so selectedSalePage already names this item when any result
            // arrives.
            fragment.selectedSalePage = salePage;
            Disposable disposable =
                    (Disposable) ApiResultTransformer.applyTransformer(
                            TorlaNixApiClient.instance.getCdnService().getSalePageV2Info(AppConfig.INSTANCE.getMinAppVersion(),
                                    String.valueOf(salePage.salePage.getSalePageId()),
                                    AppConfig.MAX_PAGE_SIZE, "AndroidApp", true))
                            .flatMap(new SalePageWrapMapper())
                            .subscribeWith(new PromoteSkuObserver(PromoteSalePageCallback, position,
                                    salePage));
            fragment.disposables.add(disposable);
        }
    }
}
