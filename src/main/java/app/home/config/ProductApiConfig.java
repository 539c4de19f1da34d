package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a product of the template (view type 1006).
 */
public final class ProductApiConfig extends ItemConfig {
    public ProductApiConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
