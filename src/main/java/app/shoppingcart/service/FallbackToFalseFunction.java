/*
 * Resumes the quick-checkout toggle stream after an error: it logs the throwable to the crash
 * logger and emits a single false in its place.
 */
package app.shoppingcart.service;

import app.util.CrashLogger;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class FallbackToFalseFunction implements Function {
    @Override
    public final Object apply(Object response) throws Exception {
        Throwable exception = (Throwable) response;
        CrashLogger.Companion.getInstance().recordException2(exception);
        return Flowable.just(false);
    }
}
