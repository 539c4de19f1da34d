/*
 * Renders a ProductPropertyList as rows in the item's root LinearLayout: each bind empties it,
 * then inflates one spec row per property, in list order, showing the name and the joined values.
 */
package app.product.viewholder;

import androidx.annotation.NonNull;

import app.adapter.ItemViewHolder;
import app.product.model.ProductPropertyList;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.theme.ViewHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.bffmodel.salepage.NotKeyProperty;

import java.util.List;

public final class ProductSpecViewHolder extends ItemViewHolder<ProductPropertyList> {
    public final LinearLayout container;

    public ProductSpecViewHolder(@NonNull View itemView) {
        super(itemView);
        ViewHelper.applyStyle(itemView);
        // The root view must itself be a LinearLayout, or this cast throws ClassCastException.
        this.container = (LinearLayout)itemView;
    }

    @Override
    public final void bind(ProductPropertyList productPropertyList) {
        LinearLayout container = this.container;
        // Emptying first drops rows left by a previously bound item; an empty list leaves no rows.
        container.removeAllViews();
        List<NotKeyProperty> propertyList = productPropertyList.propertyList;
        StringBuilder stringBuilder = new StringBuilder();
        for (NotKeyProperty property : propertyList) {
            View contentView = LayoutInflater.from(this.itemView.getContext()).inflate(LayoutIds.product_salepage_product_spec_tablerow, container, false);
            TextView titleView = contentView.findViewById(ViewIds.product_salepage_product_spec_title);
            titleView.setText(property.name);
            // Values are joined with no separator, so the values Red and Blue show as RedBlue.
            for (String string : property.values) {
                stringBuilder.append(string);
            }
            TextView contentTextView = contentView.findViewById(ViewIds.product_salepage_product_spec_content);
            contentTextView.setText(stringBuilder.toString());
            // The builder is reused across rows; without this reset each row would also show the
            // earlier rows' values.
            stringBuilder.delete(0, stringBuilder.length());
            container.addView(contentView);
        }
    }
}
