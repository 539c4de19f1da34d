/*
 * Adds a single no-argument dispose method on top of the FetchBase contract.
 */
package apollo.fetch;

import core.FetchBase;

public interface Cancelable<T> extends FetchBase {
    void dispose();
}
