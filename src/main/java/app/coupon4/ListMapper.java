/*
 * RxJava Function that passes each value to a wrapped Kotlin function through a checked-invoke
 * helper and casts the result to List.
 */
package app.coupon4;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper implements Function {
    public final Function1 mapper;

    public ListMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        // A result that is not a List throws ClassCastException.
        return (List) StringHelpers.invokeChecked(mapper, "$tmp0", p0, "p0", p0);
    }
}
