/*
 * Wraps a Kotlin Function1 as an RxJava Function and checks that each result is a List by casting
 * it, so anything else throws ClassCastException.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListTransformFunction implements Function {

    public final Function1 mapper;

    public ListTransformFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object s) {
        return (List) this.mapper.invoke(s);
    }
}
