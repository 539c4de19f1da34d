/*
 * Adapts a Kotlin Function1 to an RxJava Function that casts each result to String, so a result
 * that is not a String throws ClassCastException.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CouponStringFunction implements Function {

    public final Function1 mapper;

    public CouponStringFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {
        return (String) this.mapper.invoke(t);
    }
}
