/*
 * RxJava Function that passes the stored Kotlin Function1 and the input to FunctionInvoker.invoke,
 * then casts the returned value to List; any other type throws ClassCastException.
 */
package app.resource;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CouponListMapper implements Function {
    public final Function1 function;

    public CouponListMapper(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Object apply(Object o) {
        return (List) FunctionInvoker.invoke(this.function, "$tmp0", o, "p0", o);
    }
}
