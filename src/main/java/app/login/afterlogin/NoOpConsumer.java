/*
 * RxJava Consumer that discards every value it receives.
 */
package app.login.afterlogin;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    @Override
    public final void accept(Object f) {
        // intentional no-op
    }
}
