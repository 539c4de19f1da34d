/*
 * Passes each error from an Rx stream to ErrorHandler.handleError, and any other object fails the
 * Throwable cast.
 */
package app.coupon.repo;

import app.errorhandling.ErrorHandler;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object obj) throws Exception {
        ErrorHandler.handleError((Throwable) obj);
    }
}
