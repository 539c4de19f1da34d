/*
 * Keeps one process-wide holder for a shop home template, created lazily on the first getInstance
 * call. The template field is read and written directly.
 */
package app.util;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;

/**
 * Caches the ShopHomeTemplate.
 */
final public class ShopHomeCache {
    public static volatile ShopHomeCache instance;

    public static ShopHomeCache getInstance() {
        if (instance == null) {
            // The second null check inside the lock, together with the volatile field, stops
            // threads that race here from each creating an instance.
            synchronized (ShopHomeCache.class) {
                if (instance == null) {
                    instance = new ShopHomeCache();
                }
            }
        }

        return instance;
    }

    public ShopHomeTemplate template;
}
