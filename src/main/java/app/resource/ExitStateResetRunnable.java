package app.resource;

/**
 * Ends the "press back again to leave" window: the next back press warns again.
 */
public final class ExitStateResetRunnable implements Runnable {
    private final BackPressExitState exitState;

    public ExitStateResetRunnable(BackPressExitState exitState) {
        this.exitState = exitState;
    }

    @Override
    public void run() {
        exitState.pressedOnce = false;
    }
}
