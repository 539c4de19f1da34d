package app.cache;

/**
 * The process-wide cache app.provider.ProviderHolder holds; the tree calls nothing on it.
 */
public class CacheStore {
}
