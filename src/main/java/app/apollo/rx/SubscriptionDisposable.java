/*
 * Lets an Rx subscription cancel its Apollo call, and reads the disposed state straight from the
 * call's cancel flag.
 */
package app.apollo.rx;

import io.reactivex.disposables.Disposable;

import com.apollographql.apollo.ApolloCall;

public final class SubscriptionDisposable implements Disposable {

    public final ApolloCall call;

    public SubscriptionDisposable(ApolloCall call) {
        this.call = call;
    }

    @Override
    public void dispose() {
        this.call.cancel();
    }

    @Override
    public boolean isDisposed() {
        return this.call.isCanceled();
    }
}
