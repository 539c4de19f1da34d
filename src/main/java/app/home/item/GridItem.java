/*
 * Grid cell item made by HomeItemFactory.GridFactory from template data and a GridConfig, carrying
 * the spanCount argument as span; view type 1007.
 */
package app.home.item;

import app.home.config.GridConfig;
import app.home.config.ItemConfig;
import app.home.content.ContentBase;
import app.home.content.TemplateContent;

public final class GridItem implements HomeItem {
    public String key;
    public int span;
    public TemplateContent content;
    public GridConfig config;

    @Override
    public int getViewType() {
        return 1007;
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
