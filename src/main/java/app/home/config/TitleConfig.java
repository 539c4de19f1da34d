package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of an info module article (view type 1009).
 */
public final class TitleConfig extends ItemConfig {
    public TitleConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
