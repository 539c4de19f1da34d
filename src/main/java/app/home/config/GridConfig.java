package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a picture grid (view type 1007).
 */
public final class GridConfig extends ItemConfig {
    public GridConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
