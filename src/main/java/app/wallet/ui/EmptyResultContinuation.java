/*
 * Holds the continuation state for the suspend function ExtKt.emptyResult. label records where it
 * resumes, and result holds the value it was resumed with.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.ExtKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.garravio.sdk.wallet.ext.ExtKt", f = "Ext.kt", l = 81, m = "emptyResult")
public final class EmptyResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public EmptyResultContinuation() {
        super(null);
        // throw null raises NullPointerException, so only the Continuation constructor can build
        // an instance.
        throw null;
    }

    public EmptyResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit tells emptyResult that this is a resumption of an existing frame,
        // so it continues from label instead of starting a new call.
        this.label |= 0x80000000;
        return ExtKt.emptyResult(this, null);
    }
}
