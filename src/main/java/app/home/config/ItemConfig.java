package app.home.config;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * How a home item shows: the template component it was built from. Its key is the component's
 * slot name ("MobileHome_" and a MobileHomeSpot name, as SpLabels reads it).
 */
public abstract class ItemConfig {
    public final ShopHomeTemplateComponent component;

    protected ItemConfig(ShopHomeTemplateComponent component) {
        this.component = component;
    }

    public String getKey() {
        return component.Key;
    }
}
