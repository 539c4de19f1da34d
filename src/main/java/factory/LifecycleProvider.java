package factory;

import app.viewmodel.ViewModelCreator;
import inject.InstanceProvider;

/**
 * A provider of one object the screen already holds (the activity, the screen itself): dagger's
 * instance factory under the name the coupon history screen imports; the my-coupons page's builders
 * take it as their ViewModelCreator.
 */
public final class LifecycleProvider<T> implements InstanceProvider<T>, ViewModelCreator<T> {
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
