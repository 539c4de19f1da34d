/*
 * RxJava Function that runs a Kotlin one-argument function on its input through
 * StringHelpers.invokeChecked and casts the result according to mode.
 */
package app.coupon.product;

import app.resource.StringHelpers;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.result.ItemResult;

public final class SingleOrObservableFunction implements Function {
    public final int mode;
    public final Function1 mapper;

    public SingleOrObservableFunction(Function1 mapper, int mode) {
        this.mode = mode;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        // Mode 0 expects a SingleSource; any other mode expects an ItemResult, and a result of the
        // other type throws ClassCastException.
        switch (mode) {
            case 0:
                return (SingleSource) StringHelpers.invokeChecked(mapper, "$tmp0", p0, "p0", p0);
            default:
                return (ItemResult) StringHelpers.invokeChecked(mapper, "$tmp0", p0, "p0", p0);
        }
    }
}
