/*
 * Defers one of two static callbacks: field a picks InvalidationTracker.a for 0 and
 * TransportManager.b for any other value, casting b to match.
 */
package androidx.room;

import com.google.firebase.perf.transport.TransportManager;

public final class c_2 implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    public final Object b;

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                InvalidationTracker.a((InvalidationTracker) this.b);
                return;
            // Every nonzero kind lands here, so b must then be a TransportManager.
            default:
                TransportManager.b((TransportManager) this.b);
                return;
        }
    }
}
