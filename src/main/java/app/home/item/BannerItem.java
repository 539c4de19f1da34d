/*
 * Home-screen banner item holding banner content and config under a key, with view type 1002; the
 * caller fills the public fields and the getters only return them.
 */
package app.home.item;

import app.home.config.BannerConfig;
import app.home.config.ItemConfig;
import app.home.content.BannerContent;
import app.home.content.ContentBase;

public final class BannerItem implements HomeItem {
    public String key;
    public BannerContent content;
    public BannerConfig config;

    @Override
    public int getViewType() {
        return 1002;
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
