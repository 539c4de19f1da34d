/*
 * Holds two process-wide stores, created once when this class is first loaded.
 */
package app.provider;

import app.cache.CacheStore;
import app.cache.ModelCacheStore;

public final class ProviderHolder {

    public static final CacheStore cache = new CacheStore();

    public static final ModelCacheStore modelCache = new ModelCacheStore();
}
