/*
 * When invoked with a back-pressed callback, always tells it to exit, whatever the state, and
 * returns null.
 */
package app.resource;

import app.backpress.BackPressedCallback;

import kotlin.jvm.functions.Function1;

public final class RuntimeCheckCallback implements Function1 {
    @Override
    public final Object invoke(Object input) {
        BackPressedCallback callback = (BackPressedCallback) input;
        callback.exit();
        return null;
    }
}
