/*
 * Adapts a Kotlin Function1 to an RxJava Function that casts each result to List, so a result of
 * another class throws ClassCastException.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapFunction implements Function {

    public final Function1 mapper;

    public ListMapFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {
        return (List) this.mapper.invoke(t);
    }
}
