/*
 * Wraps a Kotlin one-argument function so RxJava operators can call it; apply passes each element
 * and the function to StringHelpers.invokeChecked.
 */
package id;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class Function1Adapter implements Function {
    public final Function1 function;

    public Function1Adapter(Function1 function1) {
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object t) {
        // The cast requires the wrapped function to return an ItemResult or null, otherwise a
        // ClassCastException is thrown.
        return (app.result.ItemResult) StringHelpers.invokeChecked(this.function, "$tmp0", t, "p0", t);
    }
}
