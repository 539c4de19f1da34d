/*
 * Grid item with a column span, created by HomeItemFactory.CountGridFactory, which copies the
 * config key and the spanCount argument into the public fields; view type 1008.
 */
package app.home.item;

import app.home.config.GridCountConfig;
import app.home.config.ItemConfig;
import app.home.content.ContentBase;
import app.home.content.TemplateContent;

public final class GridCountItem implements HomeItem {
    public String key;
    /**
     * Set from createGridItem's spanCount and not read by any getter.
     */
    public int span;
    public TemplateContent content;
    public GridCountConfig config;

    @Override
    public int getViewType() {
        return 1008;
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
