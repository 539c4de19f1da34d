/*
 * Contract for a fetch that exposes its Operation and an ApolloCall builder. It also defines an
 * abstract callback that receives either a Response or an ApolloException, and can optionally
 * follow progress through FetchState.
 */
package apollo.fetch;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;


import core.FetchBase;

public interface FetchCall<T> extends FetchBase {
    Operation getResult();

    ApolloCall.Builder<T> toBuilder();

    enum FetchState {
        SCHEDULED, FETCH_CACHE, FETCH_NETWORK, COMPLETED
    }

    public static abstract class FetchCallback<T> {
        public abstract void onResponse(Response<T> response);
        public abstract void onFailure(ApolloException e);
        /**
         * The body is empty, so subclasses override it only if they want state updates.
         */
        public void onStateChanged(FetchState state) {}
    }
}
