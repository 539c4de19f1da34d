/*
 * Runnable that clears the enabled flag of the FlagHolder it was given, leaving it false however
 * many times it runs.
 */
package app.resource;

public final class ResetFlagRunnable implements Runnable {
    public final FlagHolder holder;

    public ResetFlagRunnable(FlagHolder flagHolder) {
        this.holder = flagHolder;
    }

    @Override
    public final void run() {
        this.holder.enabled = false;
    }
}
