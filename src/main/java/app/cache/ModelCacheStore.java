package app.cache;

/**
 * The process-wide model cache app.provider.ProviderHolder holds; the tree calls nothing on it.
 */
public class ModelCacheStore {
}
