/*
 * Row whose only job is to take a height in pixels from the item's typeId and apply it to its root
 * view.
 */
package product.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.adapter.ItemViewHolder;
import app.product.SalePageTypeId;
import app.theme.ViewHelper;

public final class ItemHeightViewHolder extends ItemViewHolder<SalePageTypeId> {

    public ItemHeightViewHolder(View itemView) {
        super(itemView);
        ViewHelper.applyTheme(itemView);
    }

    @Override
    public final void bind(SalePageTypeId item) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Layout params are null until the view has been given some, and then the height is left
        // alone; the values -1 and -2 would act as MATCH_PARENT and WRAP_CONTENT.
        if (layoutParams != null) {
            layoutParams.height = item.typeId;
            itemView.setLayoutParams(layoutParams);
        }
    }

}
