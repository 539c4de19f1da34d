/*
 * Spacer row that sets its root view's height to the item's index value in pixels, with no theme
 * applied in the constructor.
 */
package product.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.adapter.ItemViewHolder;
import app.product.SalePageIndex;

public final class ItemSpacerViewHolder extends ItemViewHolder<SalePageIndex> {

    public ItemSpacerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalePageIndex item) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Without layout params there is nothing to resize, so the bind does nothing.
        if (layoutParams != null) {
            layoutParams.height = item.index;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
