package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a text-link grid (view type 1008).
 */
public final class GridCountConfig extends ItemConfig {
    public GridCountConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
