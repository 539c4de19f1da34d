/*
 * Runs once per subscription: it copies the stored call, ties disposal to cancelling that copy,
 * then enqueues the copy with a callback that feeds the emitter.
 */
package app.apollo.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.apollographql.apollo.ApolloCall;

public final class ApolloObservableSubscribe implements ObservableOnSubscribe {

    public final ApolloCall call;

    public ApolloObservableSubscribe(ApolloCall call) {
        this.call = call;
    }

    @Override public final void subscribe(ObservableEmitter observableEmitter) {
        // Each subscription runs on its own copy of the call
        ApolloCall.Builder builder = call.toBuilder();
        ApolloCall apolloCall = builder.build();
        // Set before enqueue so that a dispose arriving while the request runs cancels this copy.
        observableEmitter.setDisposable(new SubscriptionDisposable(apolloCall));
        apolloCall.enqueue(new ApolloCallbackEmitter(observableEmitter));
    }
}
