package factory;

import dagger.internal.DoubleCheck;
import inject.InstanceProvider;

/**
 * An object made once by the given provider and then kept (a scoped binding, dagger's double
 * check), under the name the coupon history screen imports.
 */
public final class CachedProvider<T> implements InstanceProvider<T> {
    private final javax.inject.Provider<T> provider;

    private CachedProvider(javax.inject.Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> InstanceProvider<T> of(javax.inject.Provider<T> provider) {
        return new CachedProvider<>(DoubleCheck.provider(provider));
    }

    @Override
    public T get() {
        return provider.get();
    }
}
