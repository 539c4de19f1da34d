package app.provider;

import app.viewmodel.ViewModelCreator;

/**
 * A provider of one object the screen already holds (the fragment itself): dagger's instance
 * factory under the name the my-coupons page's builders import.
 */
public final class LifecycleProvider<T> implements ViewModelCreator<T> {
    private final T instance;

    private LifecycleProvider(T instance) {
        this.instance = instance;
    }

    public static <T> LifecycleProvider<T> create(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new LifecycleProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
