/*
 * Interface with one boolean query that reports whether something is ready.
 */
package app.data;

public interface ReadyCheck {
    boolean isReady();
}
