/*
 * Binds a temperature header row for a RefrigeratorItem by setting the refrigerator title and
 * tinting the icon. It shares its view ids with the freezer row, so both can use one layout.
 */
package app.checksale;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator;

import app.resource.AppContextHolder;
import app.resource.ColorResources;
import app.shoppingcart.service.IdRes2;
import app.shoppingcart.service.StringResourceIds;
import app.style.ViewStyler;

public final class RefrigeratorViewHolder extends ShoppingCartItemDecorator.BaseViewHolder<RefrigeratorItem> {
    public final TextView titleView;
    public final ImageView iconView;

    /**
     * Views are looked up once here; if either id is missing, the field is null and bind throws.
     */
    public RefrigeratorViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(IdRes2.temperature_view_title);
        this.iconView = view.findViewById(IdRes2.temperature_pic);
    }

    @Override
    public final void bind(RefrigeratorItem refrigeratorItem) {
        // The item's fields are never read, so all refrigerator rows bind identically.
        this.titleView.setText(StringResourceIds.shoppingcart_refrigerator_title);
        Resources resources = AppContextHolder.context.getResources();

        int shoppingcart_temperature_title1 = resources.getColor(ColorResources.shoppingcart_temperature_title);
        Resources resources2 = AppContextHolder.context.getResources();

        // This is the same resource as the previous lookup, so both values are equal.
        int shoppingcart_temperature_title = resources2.getColor(ColorResources.shoppingcart_temperature_title);

        // The icon gets the same temperature-title color for both arguments that applyIconColors
        // takes.
        ViewStyler.applyIconColors(this.iconView, shoppingcart_temperature_title1, shoppingcart_temperature_title);
    }
}
