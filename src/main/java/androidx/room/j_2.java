/*
 * Defers one static call: kind 0 passes b to QueryInterceptorDatabase.n, while any other kind
 * casts b to a File array for FileLruCache.b.
 */
package androidx.room;

import com.facebook.internal.FileLruCache;

import java.io.File;

public final class j_2 implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    public final Object b;

    public j_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.n((QueryInterceptorDatabase) this.b);
                return;
            default:
                FileLruCache.b((File[]) this.b);
                return;
        }
    }
}
