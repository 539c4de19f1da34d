package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a picture between sections (view type 1005).
 */
public final class DividerConfig extends ItemConfig {
    public DividerConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
