/*
 * Forwards a point exchange stream to its callback. Every item is cast to a point object and
 * passed to onSuccess, and errors go to onError.
 */
package app.coupon.detail;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

import vallelor.ValleLorPoint;

import pribebex.listeners.ExchangeListener;

public final class ExchangeSubscriber extends ResourceSubscriber {
    public final ExchangeListener.Callback callback;

    public ExchangeSubscriber(ExchangeListener.Callback exchangeCallback) {
        this.callback = exchangeCallback;
    }

    @Override // org.reactivestreams.Subscriber
    public final void onComplete() {
    }

    @Override // org.reactivestreams.Subscriber
    public final void onError(@NonNull Throwable error) {
        this.callback.onError(error);
    }

    @Override // org.reactivestreams.Subscriber
    public final void onNext(Object obj) {
        // Any item of another type throws ClassCastException here.
        ValleLorPoint valleLorPoint = (ValleLorPoint) obj;
        this.callback.onSuccess(valleLorPoint);
    }
}
