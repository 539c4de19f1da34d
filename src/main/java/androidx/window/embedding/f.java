/*
 * Defers one of two static calls that each take a target and an argument: kind 0 passes a
 * split-listener wrapper and a List to SplitListenerWrapper.a, and any other kind passes a View
 * and a MetadataViewObserver to MetadataViewObserver.a.
 */
package androidx.window.embedding;

import android.view.View;

import com.facebook.appevents.aam.MetadataViewObserver;

import java.util.List;

public final class f implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    public final Object b;
    public final Object c;

    public f(int kind, Object target, Object argument) {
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
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) target, (List) argument);
                return;
            // Every nonzero kind falls here, so b must be a View and c a MetadataViewObserver.
            default:
                MetadataViewObserver.a((View) target, (MetadataViewObserver) argument);
                return;
        }
    }
}
