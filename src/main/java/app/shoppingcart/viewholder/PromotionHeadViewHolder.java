package app.shoppingcart.viewholder;

import android.widget.TextView;

import app.shoppingcart.service.StringResourceIds;

/**
 * The heading over the promotion's own products on the reach-quantity page; its item carries nothing.
 */
public final class PromotionHeadViewHolder extends ReachQtyViewHolder {

    public PromotionHeadViewHolder(TextView view) {
        super(view);
        view.setText(StringResourceIds.shoppingcart_reachqty_promotion_salepage);
    }

    @Override
    public void bind(Object item) {
    }
}
