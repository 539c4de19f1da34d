/*
 * Sends every item in the promotion basket to the shopping cart when the go-to-cart view is
 * clicked, then records analytics and opens the cart. The click notifies the fragment callback and
 * shows loading, then streams the basket items through an RxJava pipeline whose mapper and
 * subscriber both report to one anonymous listener. That listener logs a buy-now event per added
 * product and, on completion, refreshes the cart count, clears the basket, logs add-to-cart
 * analytics and navigates, first showing any error message in a dialog.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.helper.ShoppingCartCountHelper;

import app.dialog.AlertDialogHelper;
import app.resources.StringIds;

import analytics.AnalyticsSessionId;
import analytics.AnalyticsTracker;

import com.torlanix.data.model.promotion.basket.item.BasicBasketTelreMex;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import io.reactivex.Flowable;

import java.util.List;

import session.ShoppingCartFlags;

import basket.BasketEventListener;
import basket.BasketEventMapper;
import basket.BasketEventSource;
import basket.BasketEventSubscriber;

public final class BasketGoToCartClickListener implements View.OnClickListener {
    public final BasketLayout layout;

    public BasketGoToCartClickListener(BasketLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // An empty basket makes the click a no-op: no callback, no loading indicator and no
        // requests.
        if (BasketLayout.getBasketItems(this.layout).isEmpty()) {
            return;
        }
        ((PromoteDetailFragment.BasketCallback) this.layout.basketListener).onBasketEvent("basketGoToShoppingCart");
        ((PromoteDetailFragment.BasketCallback) this.layout.basketListener).showLoading();
        BasketEventSource basketEventSource = this.layout.basketEventSource;
        BasketEventListener basketOpListener = new BasketEventListener() {
            @Override
            public final void onItemAdded(long productId) {
                // The analytics category depends on whether the promotion page was opened from the
                // shopping cart; the action and the product-id label are the same in both
                // branches.
                if (layout.fromShoppingCart) {
                    AnalyticsTracker.Companion.getInstance().trackGaEventTriple(layout.getContext().getString(StringIds.ga_category_promotepagev2_shoppingcart), layout.getContext().getString(StringIds.ga_action_buynow), String.valueOf(productId));
                } else {
                    AnalyticsTracker.Companion.getInstance().trackGaEventTriple(layout.getContext().getString(StringIds.ga_category_promotepagev2), layout.getContext().getString(StringIds.ga_action_buynow), String.valueOf(productId));
                }
            }

            @Override
            public final void onFinished(String errorMsg) {
                ShoppingCartCountHelper.refreshCartCount(null);
                ((PromoteDetailFragment.BasketCallback) layout.basketListener).onAddedToCart();
                List<BasicBasketTelreMex> items = BasketLayout.getBasketItems(layout);
                layout.removeItems(items);
                AnalyticsTracker.Companion.getInstance().refreshUserData();
                for (BasicBasketTelreMex item : items) {
                    // One session id is created per item and passed to both analytics calls, so
                    // the two add-to-cart records for that item share it.
                    String eventId = AnalyticsSessionId.create();
                    AnalyticsTracker instance = AnalyticsTracker.Companion.getInstance();
                    Context context = layout.getContext();
                    double price = item.getPrice().doubleValue();
                    int id = (int) item.getSalePageId();
                    String title = item.getTitle();
                    // This call always logs a quantity of 1, while the next one uses the item's
                    // own quantity.
                    instance.logAddToCart(context, price, id, title, 1, eventId);
                    AnalyticsTracker.Companion.getInstance().trackAddToCart((long) item.getQty(), String.valueOf(item.getSalePageId()), item.getTitle(), item.getPrice().doubleValue(), String.valueOf(item.getSaleProductSKUId()), item.getSkuProperty(), layout.getContext().getString(StringIds.fa_promotion_detail), null, item.getSalePageImageUrl(), null, eventId);
                }
                if (!errorMsg.isEmpty()) {
                    // With an error, navigation to the cart waits until the dialog button is
                    // pressed.
                    AlertDialogHelper.showMessageDialog(layout.getContext(), errorMsg, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            BasketLayout.goToShoppingCart(BasketGoToCartClickListener.this.layout);
                        }

                    });
                } else {
                    BasketLayout.goToShoppingCart(layout);
                }
            }

        };
        List<BasicBasketTelreMex> items = BasketLayout.getBasketItems(this.layout);
        ShoppingCartFlags.enabled = true;
        // flatMap passes each basket item through the mapper, and the subscriber receives the
        // source's disposables container along with the same listener.
        Flowable.fromIterable(items)
                .flatMap(new BasketEventMapper(basketEventSource, basketOpListener))
                .subscribeWith(new BasketEventSubscriber(basketEventSource.disposables, basketOpListener));
    }

}
