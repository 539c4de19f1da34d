/*
 * View holder paired with MiddleMarginItem; bind does nothing, so the row shows only its inflated
 * layout and size.
 */
package app.checksale;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator;

public final class MiddleMarginViewHolder extends ShoppingCartItemDecorator.BaseViewHolder<MiddleMarginItem> {

    @Override
    public final void bind(MiddleMarginItem item) {
    }

    public MiddleMarginViewHolder(View view) {
        super(view);
    }
}
