/*
 * Generic contract every home item satisfies; the classes shown implement it raw, returning
 * ContentBase and ItemConfig.
 */
package app.home.item;

import app.home.config.ItemConfig;
import app.home.content.ContentBase;

public interface HomeItem<T1 extends ContentBase, T2 extends ItemConfig> {
    T1 getContent();

    String getKey();

    T2 getConfig();

    int getViewType();
}
