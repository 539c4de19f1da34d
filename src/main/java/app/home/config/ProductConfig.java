package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a ranked product (view type 1010).
 */
public final class ProductConfig extends ItemConfig {
    public ProductConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
