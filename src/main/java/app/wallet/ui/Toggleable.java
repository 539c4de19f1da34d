/*
 * Generic interface whose one method reports whether the implementer is enabled.
 */
package app.wallet.ui;

public interface Toggleable<T> {
    boolean isEnabled();
}
