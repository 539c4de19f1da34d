package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a full-width picture list (view type 1004).
 */
public final class ListConfig extends ItemConfig {
    public ListConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
