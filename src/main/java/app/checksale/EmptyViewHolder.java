/*
 * View holder for cart list rows backed by any SalePageCounts item; bind does nothing, so the
 * inflated row shows unchanged.
 */
package app.checksale;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator;

import session.SalePageCounts;

public final class EmptyViewHolder extends ShoppingCartItemDecorator.BaseViewHolder<SalePageCounts> {

    @Override
    public final void bind(SalePageCounts item) {
    }

    public EmptyViewHolder(View view) {
        super(view);
    }
}
