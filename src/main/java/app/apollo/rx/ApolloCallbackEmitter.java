/*
 * Bridges Apollo's callback interface onto an RxJava ObservableEmitter: each response becomes one
 * onNext, a failure becomes onError, and only the COMPLETED status event ends the stream with
 * onComplete.
 */
package app.apollo.rx;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;

public final class ApolloCallbackEmitter extends ApolloCall.Callback {

    public final ObservableEmitter emitter;

    public ApolloCallbackEmitter(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(ApolloException e) {
        // Fatal JVM errors are rethrown here instead of being routed to onError.
        Exceptions.throwIfFatal(e);
        if (!this.emitter.isDisposed()) {
            this.emitter.onError(e);
        }
    }

    @Override
    public final void onResponse(Response response) {
        if (!this.emitter.isDisposed()) {
            this.emitter.onNext(response);
        }
    }

    @Override
    public final void onStatusEvent(ApolloCall.StatusEvent state) {
        // Every other status event is ignored.
        if (state == ApolloCall.StatusEvent.COMPLETED && !this.emitter.isDisposed()) {
            this.emitter.onComplete();
        }
    }
}
