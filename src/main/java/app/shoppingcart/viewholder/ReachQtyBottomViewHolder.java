package app.shoppingcart.viewholder;

import android.view.View;

/**
 * The closing row under the cart's lines of the promotion on the reach-quantity page; its item carries nothing.
 */
public final class ReachQtyBottomViewHolder extends ReachQtyViewHolder {

    public ReachQtyBottomViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Object item) {
    }
}
