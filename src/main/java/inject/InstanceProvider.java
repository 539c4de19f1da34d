package inject;

/** A provider of one object (dagger's Provider) under the name the coupon history screen imports. */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
}
