/*
 * Handles a sun.misc signal by doing nothing, so a registered signal is ignored.
 */
package app.signals;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class EmptySignalHandler implements SignalHandler {

    @Override
    public void handle(Signal signal) {
        // do nothing.
    }
}
