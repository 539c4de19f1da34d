/*
 * Adapts a Kotlin Function1 to an RxJava Function that casts each result to ECouponProductList, so
 * a result of any other class throws ClassCastException in the stream.
 */
package app.coupon.repo;

import com.torlanix.data.model.ecoupon.ECouponProductList;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ECouponProductListFunction implements Function {

    public final Function1 mapper;

    public ECouponProductListFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {
        return (ECouponProductList) this.mapper.invoke(t);
    }
}
