/*
 * RxJava Function that passes the stored Kotlin Function1 and the input to FunctionInvoker.invoke,
 * then casts the result to RefereeInsertWrapper; any other type throws ClassCastException.
 */
package app.resource;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import referee.RefereeInsertWrapper;

public final class MenuMapper implements Function {
    public final Function1 function;

    public MenuMapper(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object o) {
        return (RefereeInsertWrapper) FunctionInvoker.invoke(this.function, "$tmp0", o, "p0", o);
    }
}
