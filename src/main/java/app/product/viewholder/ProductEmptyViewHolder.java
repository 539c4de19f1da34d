/*
 * Holds a row for a ProductEmptyItem; bind ignores the item and leaves the view untouched, so the
 * layout alone decides what shows.
 */
package app.product.viewholder;

import androidx.annotation.NonNull;

import app.adapter.ItemViewHolder;
import app.product.model.ProductEmptyItem;

import android.view.View;

public final class ProductEmptyViewHolder extends ItemViewHolder<ProductEmptyItem> {
    public ProductEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ProductEmptyItem item) {

    }
}
