/*
 * Adapts a Kotlin Function1 to an RxJava Function that casts each result to String, throwing
 * ClassCastException for any other class.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class StringExtractFunction implements Function {

    public final Function1 mapper;

    public StringExtractFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object it) {
        return (String) this.mapper.invoke(it);
    }
}
