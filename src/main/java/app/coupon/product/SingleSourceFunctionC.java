/*
 * Turns a Kotlin one-argument function into an RxJava Function; apply calls it on the input
 * through StringHelpers.invokeChecked and casts what comes back to SingleSource, throwing
 * ClassCastException for any other type.
 */
package app.coupon.product;

import app.resource.StringHelpers;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class SingleSourceFunctionC implements Function {
    public final Function1 mapper;

    public SingleSourceFunctionC(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        return (SingleSource) StringHelpers.invokeChecked(mapper, "$tmp0", p0, "p0", p0);
    }
}
