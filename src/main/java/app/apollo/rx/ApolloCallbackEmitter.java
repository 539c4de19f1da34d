package app.apollo.rx;

import apollo.fetch.a_2;
import b0.p_2;

import com.apollographql.apollo.exception.ApolloException;

import io.reactivex.ObservableEmitter;
import io.reactivex.exceptions.Exceptions;

/**
 * Forwards Apollo callback events to an RxJava emitter, dropping any event after the emitter is
 * disposed.
 */
public final class ApolloCallbackEmitter extends a_2.a_3 {

    public final ObservableEmitter emitter;

    public ApolloCallbackEmitter(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void a(ApolloException e) {
        // Fatal errors are rethrown here instead of being delivered through onError.
        Exceptions.throwIfFatal(e);
        if (!this.emitter.isDisposed()) {
            this.emitter.onError(e);
        }
    }

    @Override
    public final void b(p_2 response) {
        if (!this.emitter.isDisposed()) {
            this.emitter.onNext(response);
        }
    }

    @Override
    public final void c(a_2.b_2 state) {
        // Only the COMPLETED state ends the stream; other state changes are ignored.
        if (state == a_2.b_2.COMPLETED && !this.emitter.isDisposed()) {
            this.emitter.onComplete();
        }
    }
}
