package app.home.config;

import android.graphics.Color;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * A section title (view type 1012): its text, and the decoration (background colour, divider and
 * the tap to the section's full list) when the component turns it on.
 */
public final class ComponentConfig extends ItemConfig {
    public final String titleString;
    public final boolean decorationEnable;
    public final int decorationBackgroundColor;

    public ComponentConfig(ShopHomeTemplateComponent component) {
        super(component);
        this.titleString = component.Title;
        this.decorationEnable = component.DecorationEnable;
        String color = component.DecorationBackgroundColor;
        this.decorationBackgroundColor = color == null || color.isEmpty() ? Color.TRANSPARENT : Color.parseColor(color);
    }
}
