/*
 * Forwards a click on a view to the holder's listener, passing the recommendation item captured
 * when this listener was built.
 */
package cart2;

import android.view.View;

import app.infomodule2.InfoModuleRecommend;

public final class CartItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The listener is read from the holder at click time, so one assigned after construction
        // is still used.
        holder.listener.onItemClick(item);
    }
    public final CartItemViewHolder holder;
    public final InfoModuleRecommend item;

    public CartItemClickListener(CartItemViewHolder cartItemViewHolder, InfoModuleRecommend infoModuleRecommend) {
        this.holder = cartItemViewHolder;
        this.item = infoModuleRecommend;
    }
}
