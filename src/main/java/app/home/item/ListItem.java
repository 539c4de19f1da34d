/*
 * List entry produced by HomeItemFactory.ListFactory, which wraps template data as content and
 * takes the key from the ListConfig; its view type is 1004.
 */
package app.home.item;

import app.home.config.ItemConfig;
import app.home.config.ListConfig;
import app.home.content.ContentBase;
import app.home.content.TemplateContent;

public final class ListItem implements HomeItem {
    public TemplateContent content;
    public ListConfig config;
    public String key;

    @Override
    public int getViewType() {
        return 1004;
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
