/*
 * Adapts a Kotlin Function1 to an RxJava Function and returns the mapper's result unchanged, with
 * no cast or check.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultMapFunction implements Function {

    public final Function1 mapper;

    public ResultMapFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {
        return this.mapper.invoke(t);
    }
}
