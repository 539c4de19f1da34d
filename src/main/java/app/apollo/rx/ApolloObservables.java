package app.apollo.rx;

import io.reactivex.Observable;
import io.reactivex.annotations.CheckReturnValue;

import m0.f;

public final class ApolloObservables {
    /**
     * The call is not executed until the returned Observable is subscribed.
     */
    @CheckReturnValue
    public static Observable toObservable(f apolloCall) {
        return Observable.create(new ApolloObservableSubscribe(apolloCall));
    }
}
