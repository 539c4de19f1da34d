/*
 * Defers a two-argument static call: kind 0 hands a Runnable and a TransactionExecutor to
 * TransactionExecutor.a, and any other kind hands a Context and an AppEventsLoggerImpl to the
 * companion's method b.
 */
package androidx.room;

import android.content.Context;

import com.facebook.appevents.AppEventsLoggerImpl;

public final class w_2 implements Runnable {
    // Selects which callback run() invokes.
    public final int a;
    public final Object b;
    public final Object c;

    public w_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        // Each branch casts these locals to the types its callee expects.
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                TransactionExecutor.a((Runnable) target, (TransactionExecutor) argument);
                return;
            default:
                AppEventsLoggerImpl.Companion.b((Context) target, (AppEventsLoggerImpl) argument);
                return;
        }
    }
}
