/*
 * Defers one static call in a Runnable: kind 0 runs QueryInterceptorDatabase.y on b, and every
 * other kind runs FileLruCache.a on b.
 */
package androidx.room;

import com.facebook.internal.FileLruCache;

public final class i_2 implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    public final Object b;

    public i_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.y((QueryInterceptorDatabase) this.b);
                return;
            default:
                FileLruCache.a((FileLruCache) this.b);
                return;
        }
    }
}
