/*
 * Runs a two-argument suspend lambda that never suspends. create and invoke copy the captured view
 * model and both callbacks into a fresh instance and put the lambda's first argument in result.
 * invokeSuspend then acts on that copy. Because the three calls run in sequence, loading is
 * already false when onResult sees the request, and the dismissal comes last.
 */
package app.wallet.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that runs after the add-card request completes. It clears the loading flag,
 * delivers the result and then dismisses the sheet (the add-card sheet's view model, WalletRepository:
 * handleResult's success).
 */
@DebugMetadata(c = "com.garravio.sdk.wallet.creditcard.add.AddCreditCardBottomSheetViewModel$handleCreditCardResult$6", f = "AddCreditCardBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddCreditCardResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Called with no arguments after onResult has returned.
    public final Function0<Unit> $onDismiss;
    public final Function1<Object, Unit> $onResult;
    // Holds the lambda's first argument, set by create; invokeSuspend reads it back as a
    // RequestBase.
    public Object result;
    public final WalletRepository viewModel;

    public AddCreditCardResultHandler(WalletRepository viewModel, Function1<Object, Unit> onResult, Function0<Unit> onDismiss, Continuation<? super AddCreditCardResultHandler> continuation) {
        // Arity 2 matches the Function2 contract: one argument plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.$onResult = onResult;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AddCreditCardResultHandler addCreditCardResultHandler = new AddCreditCardResultHandler(this.viewModel, this.$onResult, this.$onDismiss, (Continuation) continuation);
        // Each call gets its own instance, so concurrent invocations do not overwrite each other's
        // result.
        addCreditCardResultHandler.result = obj;
        return (Continuation<Unit>) (Continuation) addCreditCardResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The argument is cast to RequestBase here, so anything else fails with ClassCastException
        // before any callback runs.
        return ((AddCreditCardResultHandler) (Object) create((RequestBase) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it and neither callback runs.
        ResultKt.throwOnFailure(obj);
        RequestBase request = (RequestBase) this.result;
        // Clearing the flag first means a UI observing isLoading stops showing progress before the
        // result is handled.
        this.viewModel.isLoading().setValue(Boolean.FALSE);
        this.$onResult.invoke(request);
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
