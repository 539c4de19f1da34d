/*
 * Lets a type report whether a call can be placed from it.
 */
package app.util;

public interface Dialable {
    boolean canCall();
}
