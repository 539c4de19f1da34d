/*
 * Immutable item built only from a ComponentConfig, reported as view type 1012.
 */
package app.home.item;

import app.home.config.ComponentConfig;
import app.home.config.ItemConfig;
import app.home.content.ContentBase;
import app.home.content.ItemContent;

public final class ComponentItem implements HomeItem {
    public final String key;
    public final ItemContent content;
    public final ComponentConfig config;

    /**
     * Content is always null, so getContent returns null for every instance, and the key is read
     * from config, so a null config throws NullPointerException here.
     */
    public ComponentItem(ComponentConfig config) {
        this.config = config;
        this.content = null;
        this.key = config.getKey();
    }

    @Override
    public int getViewType() {
        return 1012;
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
