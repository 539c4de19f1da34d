/*
 * Runs a suspend lambda that never suspends and passes its first argument, cast to RequestBase, to
 * a captured callback. create and invoke each build a fresh instance that holds the argument in
 * result. invokeSuspend then hands result to the callback exactly once.
 */
package app.wallet.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.garravio.sdk.wallet.creditcard.CreditCardManageViewModel$handleCreditCardResult$6", f = "CreditCardManageViewModel.kt", l = {}, m = "invokeSuspend")
public final class CreditCardResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the request. Its return value is discarded and Unit is returned instead.
    public final Function1<Object, Unit> $callback;
    public Object result;

    public CreditCardResultHandler(Function1<Object, Unit> callback, Continuation<? super CreditCardResultHandler> continuation) {
        // Arity 2 matches the Function2 contract: one argument plus the continuation.
        super(2, (Continuation) continuation);
        this.$callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CreditCardResultHandler creditCardResultHandler = new CreditCardResultHandler(this.$callback, (Continuation) continuation);
        // Stored per instance so separate invocations do not share a result.
        creditCardResultHandler.result = obj;
        return (Continuation<Unit>) (Continuation) creditCardResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds the instance directly instead of calling create; the state set up is the same.
        CreditCardResultHandler creditCardResultHandler = new CreditCardResultHandler(this.$callback, (Continuation) continuation);
        // The cast rejects any argument that is not a RequestBase with ClassCastException before
        // the callback is reached.
        creditCardResultHandler.result = (RequestBase) obj;
        return creditCardResultHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, which skips the callback.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke((RequestBase) this.result);
        return Unit.INSTANCE;
    }
}
