/*
 * Timer task that runs on the Timer's background thread and posts each tick to the observer's
 * handler as message 1.
 */
package app.countdown;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final CountdownObserver observer;

    public CountdownTask(CountdownObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        observer.handler.sendEmptyMessage(1);
    }
}
