/*
 * Mutable boolean box, false when constructed, which ResetFlagRunnable sets back to false.
 */
package app.resource;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder() {
    }
}
