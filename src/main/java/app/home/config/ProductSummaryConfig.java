package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a sale page in short (view type 1011).
 */
public final class ProductSummaryConfig extends ItemConfig {
    public ProductSummaryConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
