/*
 * Single-method callback for objects that can reload their own state.
 */
package app.reward;

public interface Refreshable {
    void refresh();
}
