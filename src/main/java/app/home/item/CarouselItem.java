/*
 * Carousel item built by HomeItemFactory.DefaultFactory, which wraps template data as content,
 * builds the config from the component and copies the config's key; it reports view type 1003.
 */
package app.home.item;

import app.home.config.CarouselConfig;
import app.home.config.ItemConfig;
import app.home.content.ContentBase;
import app.home.content.TemplateContent;

public final class CarouselItem implements HomeItem {
    public String key;
    public TemplateContent content;
    public CarouselConfig config;

    @Override
    public int getViewType() {
        return 1003;
    }

    @Override
    public ContentBase getContent() {
        return content;
    }

    @Override
    public ItemConfig getConfig() {
        return config;
    }

    @Override
    public String getKey() {
        return key;
    }
}
