/*
 * Home-screen item that pairs a TitleConfig with ItemContent under a string key; its public fields
 * are filled by the caller and read back through the HomeItem getters.
 */
package app.home.item;

import app.home.config.ItemConfig;
import app.home.config.TitleConfig;
import app.home.content.ContentBase;
import app.home.content.ItemContent;

public final class ActionItem implements HomeItem {
    public String key;
    public TitleConfig config;
    public ItemContent content;

    @Override
    public int getViewType() {
        // Each HomeItem class in this package returns a different view type number.
        return 1009;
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
