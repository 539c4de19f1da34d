/*
 * Row with a pull-up hint whose visibility follows the item's enabled flag on every bind.
 */
package product.viewholder;

import app.resource.ViewIds;

import android.view.View;
import android.widget.TextView;

import app.adapter.ItemViewHolder;
import app.product.SalePageFlag;

public final class PullUpViewHolder extends ItemViewHolder<SalePageFlag> {

    public final TextView pullUpText;

    public PullUpViewHolder(View itemView) {
        super(itemView);
        this.pullUpText = (TextView) itemView.findViewById(ViewIds.viewholder_product_please_pull_up_textview);
    }

    @Override
    public final void bind(SalePageFlag item) {
        if (item.enabled) {
            this.pullUpText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hint's space, so the row's height does not
            // change when the flag flips.
            this.pullUpText.setVisibility(View.INVISIBLE);
        }
    }
}
