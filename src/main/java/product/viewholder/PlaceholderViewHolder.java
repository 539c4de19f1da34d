/*
 * Row with fixed content: the view is themed once in the constructor, and bind sets nothing, so
 * the item's value is ignored.
 */
package product.viewholder;

import android.view.View;

import app.adapter.ItemViewHolder;
import app.product.SalePageCount;
import app.theme.ViewHelper;

public final class PlaceholderViewHolder extends ItemViewHolder<SalePageCount> {
    public PlaceholderViewHolder(View view) {
        super(view);
        ViewHelper.applyTheme(view);
    }

    @Override
    public final void bind(SalePageCount o) {
    }
}
