package app.apollo.rx;

import io.reactivex.disposables.Disposable;

import m0.f;

/**
 * Ties RxJava disposal to cancelling the underlying Apollo call.
 */
public final class SubscriptionDisposable implements Disposable {

    public final t0.a_2 call;

    public SubscriptionDisposable(f call) {
        this.call = call;
    }

    @Override
    public void dispose() {
        this.call.cancel();
    }

    @Override
    public boolean isDisposed() {
        // Disposed state is read from the call's own cancel flag.
        return this.call.isCanceled();
    }
}
