package androidx.room;

import com.facebook.internal.FacebookWebFallbackDialog;
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout;

/**
 * Runnable that defers one static callback; field a picks AutoCloser for 0,
 * FacebookWebFallbackDialog for 1, and EvmeVioLayout for any other value.
 */
public final class b_2 implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    /**
     * Its cast must match the class that a selects, else run throws ClassCastException.
     */
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                AutoCloser.b((AutoCloser) this.b);
                return;
            case 1:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) this.b);
                return;
            default:
                EvmeVioLayout.invalidateDecorations((EvmeVioLayout) this.b);
                return;
        }
    }
}
