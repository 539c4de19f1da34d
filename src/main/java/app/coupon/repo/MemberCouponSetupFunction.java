/*
 * Adapts a Kotlin Function1 to an RxJava Function that casts each result to
 * MemberCouponSetupReturnData, so a result of another class throws ClassCastException.
 */
package app.coupon.repo;

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class MemberCouponSetupFunction implements Function {

    public final Function1 mapper;

    public MemberCouponSetupFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object o) {
        return (MemberCouponSetupReturnData) this.mapper.invoke(o);
    }


}
