package app.provider;

/** A builder of one object of the my-coupons page's graph (dagger's Provider), as its builders implement it. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
