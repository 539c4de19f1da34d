package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a carousel of layout templates (view type 1001).
 */
public final class LayoutConfig extends ItemConfig {
    public LayoutConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
