/*
 * Shows the text of a ProductTextItem in one title view, which the constructor finds once and
 * every bind reuses.
 */
package app.product.viewholder;

import androidx.annotation.NonNull;

import app.adapter.ItemViewHolder;
import app.product.model.ProductTextItem;
import app.resource.ViewIds;

import android.view.View;
import android.widget.TextView;

public final class ProductSectionViewHolder extends ItemViewHolder<ProductTextItem> {

    public final TextView titleView;

    public ProductSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.viewholder_product_hotsale_section_title_textview);
    }

    @Override
    public final void bind(ProductTextItem item) {
        String text = item.text;
        // setText replaces the previous item's title, so a recycled holder never keeps stale text.
        titleView.setText(text);
    }
}
