package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component of a swiped picture carousel (view type 1003).
 */
public final class CarouselConfig extends ItemConfig {
    public CarouselConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
