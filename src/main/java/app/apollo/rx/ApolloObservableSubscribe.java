package app.apollo.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import m0.f;

/**
 * Adapts an Apollo call into an RxJava Observable source, one fresh call per subscriber.
 */
public final class ApolloObservableSubscribe implements ObservableOnSubscribe {

    public final a0.a_2 call;

    public ApolloObservableSubscribe(f call) {
        this.call = call;
    }

    /**
     * The disposable is installed before the call is enqueued, so disposing the emitter cancels
     * this subscriber's copy only.
     */
    @Override public final void subscribe(ObservableEmitter observableEmitter) {
        // Each subscription runs on its own copy of the call
        f.c_2 builder = call.toBuilder();
        f apolloCall = new f<>(builder);
        observableEmitter.setDisposable(new SubscriptionDisposable(apolloCall));
        apolloCall.e(new ApolloCallbackEmitter(observableEmitter));
    }
}
