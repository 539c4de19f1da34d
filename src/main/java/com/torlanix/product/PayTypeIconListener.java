package com.torlanix.product;

import com.squareup.picasso.Callback;

/**
 * The load of a wallet pay type's own icon on the product page (product.viewholder.DeliveryViewHolder):
 * the icon shows when it loads, and Picasso puts the wallet error icon in its place when it does
 * not, so neither outcome asks anything more of the row.
 */
public final class PayTypeIconListener implements Callback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
