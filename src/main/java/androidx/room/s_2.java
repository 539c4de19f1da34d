/*
 * Defers one static call: kind 0 runs QueryInterceptorStatement.k on b, and any other kind casts b
 * to a FlushReason for AppEventQueue.e.
 */
package androidx.room;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;

public final class s_2 implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    public final Object b;

    public s_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorStatement.k((QueryInterceptorStatement) this.b);
                return;
            // Here b is the flush reason itself, not an object that owns the callback.
            default:
                AppEventQueue.e((FlushReason) this.b);
                return;
        }
    }
}
