/*
 * Extends FetchCall without adding any members, so it serves only as a marker type.
 */
package apollo.fetch;

public interface CacheFetchCall<T> extends FetchCall<T> {
}
