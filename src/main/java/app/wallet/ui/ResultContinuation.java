/*
 * Holds the continuation state for the suspend function ExtKt.result, with T limited to
 * RequestBase. label records where it resumes, and result holds the value it was resumed with.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.ExtKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garravio.sdk.wallet.ext.ExtKt", f = "Ext.kt", l = 45, m = "result")
public final class ResultContinuation<T extends RequestBase> extends ContinuationImpl {
    public int label;
    public Object result;

    public ResultContinuation() {
        super(null);
        // throw null raises NullPointerException, so only the Continuation constructor can build
        // an instance.
        throw null;
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this as a resumption, so ExtKt.result continues from label instead of
        // starting over.
        this.label |= 0x80000000;
        return ExtKt.result(this, null);
    }
}
