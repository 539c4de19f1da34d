/*
 * Carries the promotion view holder and the adapter position captured when that holder was bound,
 * for use as an add-to-cart listener.
 */
package app.salepage.ui;

import promotion2.AddShoppingCartListener;

public final class AddToCartClickListener implements AddShoppingCartListener {

    public final SalePageShortAdapter.PromotionItemViewHolder2 viewHolder;
    public final int position;

    public AddToCartClickListener(SalePageShortAdapter.PromotionItemViewHolder2 viewHolder, int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }

}
