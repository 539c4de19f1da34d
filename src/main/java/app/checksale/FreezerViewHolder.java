/*
 * Binds a temperature header row for a FreezerItem by setting the freezer title text and tinting
 * the icon. The constructor looks up both views once, and bind only reads resources.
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

public final class FreezerViewHolder extends ShoppingCartItemDecorator.BaseViewHolder<FreezerItem> {
    public final TextView titleView;
    public final ImageView iconView;

    /**
     * Both lookups expect the inflated row to contain these ids; a missing id leaves the field
     * null and bind then fails.
     */
    public FreezerViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(IdRes2.temperature_view_title);
        this.iconView = view.findViewById(IdRes2.temperature_pic);
    }

    @Override
    public final void bind(FreezerItem freezerItem) {
        // The item's fields are not read, so every FreezerItem row shows the same title.
        this.titleView.setText(StringResourceIds.shoppingcart_freezer_title);
        Resources resources = AppContextHolder.context.getResources();
        int freezer_title1 = resources.getColor(ColorResources.shoppingcart_temperature_title);

        Resources resources2;
        resources2 = AppContextHolder.context.getResources();
        int freezer_title = resources2.getColor(ColorResources.shoppingcart_temperature_title);

        // Both color arguments hold the color resolved from the same resource, so the icon
        // receives one color twice.
        ViewStyler.applyIconColors(this.iconView, freezer_title1, freezer_title);
    }
}
