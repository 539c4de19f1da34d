/*
 * Divider item created by HomeItemFactory.ImageFactory from template data and a DividerConfig,
 * whose key it copies; the fields are public and mutable, and the view type is 1005.
 */
package app.home.item;

import app.home.config.DividerConfig;
import app.home.config.ItemConfig;
import app.home.content.ContentBase;
import app.home.content.TemplateContent;

public final class DividerItem implements HomeItem {
    public String key;
    public TemplateContent content;
    public DividerConfig config;

    @Override
    public int getViewType() {
        return 1005;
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
