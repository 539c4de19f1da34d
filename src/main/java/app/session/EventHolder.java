/*
 * getInstance builds the single instance with double-checked locking on the volatile field, and
 * because instance is public, callers can also replace or clear it directly.
 */
package app.session;

import app.callbacks2.EventRecorder;

// 單例，持有事件紀錄器
public final class EventHolder {
    public static volatile EventHolder instance = null;
    public EventRecorder reporter;

    public static EventHolder getInstance() {
        if (instance == null) {
            synchronized (EventHolder.class) {
                if (instance == null) {
                    instance = new EventHolder();
                }
            }
        }

        return instance;
    }
}
