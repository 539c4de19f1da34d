package factory;

/** Makes the object a screen's component hands out (dagger's Factory), under the name the coupon history screen imports. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
