/*
 * Sends a tick once per second to weakly held countdown listeners, on the thread whose Looper the
 * handler bound to when the observer was created. Registering the first listener starts a Timer
 * whose CountdownTask posts message 1 to the handler. The handler callback then calls onTick with
 * the current time on every listener that is still reachable. Removing the last listener cancels
 * the timer and clears running, so the next register starts a new Timer.
 */
package app.countdown;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public final class CountdownObserver {
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            if (message.what == 1) {
                CountdownObserver observer = CountdownObserver.this;
                observer.getClass();
                long time = new Date(System.currentTimeMillis()).getTime();
                ArrayList<WeakReference<CountdownListener>> observers = observer.observers;
                for (int i = 0; i < observers.size(); i++) {
                    CountdownListener countdownListener = observers.get(i).get();
                    // Listeners that have been garbage collected are skipped, but their empty
                    // references stay in the list until someone unregisters them.
                    if (countdownListener != null) {
                        countdownListener.onTick(time);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    public ArrayList<WeakReference<CountdownListener>> observers = new ArrayList<>();
    public Timer timer;
    public boolean running = false;

    public final void register(WeakReference<CountdownListener> weakReference) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        // WeakReference does not override equals, so this is an identity check. The same reference
        // object must be passed to unregister, and a second WeakReference to the same listener
        // counts as a separate entry.
        if (!observers.contains(weakReference)) {
            observers.add(weakReference);
            if (!observers.isEmpty() && !running) {
                // MARK Timer start
                timer = new Timer();
                // A delay of 0 fires the first tick at once, then one tick every 1000 ms at a
                // fixed rate.
                timer.scheduleAtFixedRate(new CountdownTask(CountdownObserver.this),0,1000);
                running = true;
            }
        } else {
            Log.e(CountdownObserver.class.toString(), "CountdownObserver: " + weakReference.toString() + " ALREADY REGISTER!!");
        }
    }

    public final void unregister(WeakReference<CountdownListener> weakReference) {
        if (observers == null || !observers.contains(weakReference)) {
            return;
        }
        observers.remove(weakReference);
        // The timer is stopped only when this removal empties the list while a timer is running.
        if (!observers.isEmpty() || !running) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        running = false;
    }
}
