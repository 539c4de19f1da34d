package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a banner strip of coupons and promotions (view type 1002).
 */
public final class BannerConfig extends ItemConfig {
    public BannerConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
