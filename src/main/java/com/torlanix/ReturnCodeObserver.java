/*
 * Subscriber that accepts ReturnCode items and errors but acts on neither; onNext only casts, so
 * an item that is not a ReturnCode throws.
 */
package com.torlanix;

import com.torlanix.data.model.apiresponse.ReturnCode;

import app.errorhandling.LoggingDisposableSubscriber;

public final class ReturnCodeObserver extends LoggingDisposableSubscriber {
    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object obj) {
        ReturnCode returnCode = (ReturnCode) obj;
    }
}
