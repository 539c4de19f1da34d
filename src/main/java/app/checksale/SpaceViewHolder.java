/*
 * View holder paired with SpaceItem; bind does nothing, leaving the inflated spacer row unchanged.
 */
package app.checksale;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator;

public final class SpaceViewHolder extends ShoppingCartItemDecorator.BaseViewHolder<SpaceItem> {

    @Override
    public final void bind(SpaceItem spaceItem) {
    }

    public SpaceViewHolder(View view) {
        super(view);
    }
}
