/*
 * Adapts a Kotlin Function1 to an RxJava Function and passes the mapper's result through uncast,
 * so it accepts any class.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class StringMapFunction implements Function {

    public final Function1 mapper;

    public StringMapFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object s) {
        return this.mapper.invoke(s);
    }
}
