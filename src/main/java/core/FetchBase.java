package core;

/**
 * What every Apollo call handle in apollo.fetch shares (FetchCall, Cancelable): it can be
 * cancelled and tells whether it was. These are the Apollo runtime's own cancel calls
 * (com.apollographql.apollo.internal.util.Cancelable), which the handles take over as they are.
 */
public interface FetchBase extends com.apollographql.apollo.internal.util.Cancelable {
}
