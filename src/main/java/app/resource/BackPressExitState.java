package app.resource;

/**
 * The main screen's "press back again to leave" state: set by the first back press on a top-level
 * page, reset after the delay (ExitStateResetRunnable).
 */
public final class BackPressExitState {
    public boolean pressedOnce;
}
