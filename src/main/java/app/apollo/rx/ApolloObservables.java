/*
 * Turns an ApolloCall into an Observable that runs its own copy of the call for each subscriber.
 */
package app.apollo.rx;

import io.reactivex.Observable;
import io.reactivex.annotations.CheckReturnValue;

import com.apollographql.apollo.ApolloCall;

public final class ApolloObservables {
    @CheckReturnValue
    public static Observable toObservable(ApolloCall apolloCall) {
        return Observable.create(new ApolloObservableSubscribe(apolloCall));
    }
}
