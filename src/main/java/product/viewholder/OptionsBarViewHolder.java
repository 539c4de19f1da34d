/*
 * Binds the options bar row: a single title view showing the fixed select-SKU string, colored
 * black and enabled only while the item's toggle is active.
 */
package product.viewholder;

import app.resource.ColorResources;
import resources.StringResources;
import app.resource.ViewIds;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import app.adapter.ItemViewHolder;
import app.product.SalePageToggle;
import app.theme.ViewHelper;

public final class OptionsBarViewHolder extends ItemViewHolder<SalePageToggle> {

    public final TextView titleView;

    public OptionsBarViewHolder(View itemView) {
        super(itemView);
        ViewHelper.applyTheme(itemView);
        this.titleView = (TextView) itemView
                .findViewById(ViewIds.viewholder_product_options_bar_title_textview);
    }

    @Override
    public final void bind(SalePageToggle item) {
        // Color and text are set again on every bind, so a recycled row never keeps a color set
        // elsewhere; this getColorStateList overload on Context needs API 23 or later.
        ColorStateList colorStateList = itemView.getContext()
                .getColorStateList(ColorResources.black);
        this.titleView.setTextColor(colorStateList);

        this.titleView.setText(itemView.getContext().getString(StringResources.product_select_sku));
        // The enabled state follows item.active, so any state-dependent drawing of the title
        // reflects the toggle.
        this.titleView.setEnabled(item.active);
    }
}
