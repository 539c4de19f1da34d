package app.viewmodel;

/**
 * A provider of one object of a screen's graph (dagger's Provider) under the name the my-coupons
 * page's builders take it by; a javax Provider is handed over as {@code provider::get}.
 */
public interface ViewModelCreator<T> extends javax.inject.Provider<T> {
}
