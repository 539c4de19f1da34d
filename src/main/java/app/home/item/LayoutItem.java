/*
 * Layout item holding list content, a layout config and the raw LayoutTemplateData under a key,
 * with view type 1001.
 */
package app.home.item;

import com.torlanix.data.model.layout.LayoutTemplateData;

import app.home.config.ItemConfig;
import app.home.config.LayoutConfig;
import app.home.content.ContentBase;
import app.home.content.ListContent;

public final class LayoutItem implements HomeItem {
    public ListContent content;
    public LayoutConfig config;
    /**
     * Not returned by any getter; code that needs the template reads this public field directly.
     */
    public LayoutTemplateData template;
    public String key;

    @Override
    public int getViewType() {
        return 1001;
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
