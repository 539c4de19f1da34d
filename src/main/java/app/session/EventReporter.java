/*
 * Creates one shared instance lazily with double-checked locking, and forwards each report call to
 * the ActionListener held in reporter. When no listener is set, both report methods do nothing.
 */
package app.session;

import app.callbacks2.ActionListener;

// 單例，轉發開始與結束事件
public final class EventReporter {
    public static volatile EventReporter instance = null;
    public ActionListener reporter;

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }

        return instance;
    }

    public final void reportStart() {
        if (reporter != null) {
            reporter.onStop();
        }
    }

    public final void reportStop() {
        if (reporter != null) {
            reporter.onStart();
        }
    }
}
