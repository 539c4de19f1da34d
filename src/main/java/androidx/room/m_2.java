/*
 * Holds a kind, a target and an argument, and run() makes one static call with both: kind 0 runs
 * QueryInterceptorDatabase.R with a String argument, any other kind runs ProgressOutputStream.b.
 */
package androidx.room;

import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;

public final class m_2 implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Takes kind first, unlike the single-object runnables here that take target then kind.
     */
    public m_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.R((QueryInterceptorDatabase) target, (String) argument);
                return;
            default:
                // The callback, b, goes first and the stream, c, second.
                ProgressOutputStream.b((GraphRequestBatch.Callback) target, (ProgressOutputStream) argument);
                return;
        }
    }
}
