/*
 * Adapts a Kotlin Function1 to an RxJava Function: type 0 casts the result to
 * ECouponMemberECouponStatusList, and any other type casts it to List.
 */
package app.coupon.repo;

import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TypedMapFunction implements Function {
    public final int type;
    public final Function1 mapper;

    public TypedMapFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {

        // The type is fixed per instance, and a result of the wrong class throws
        // ClassCastException inside the stream.
        switch (this.type) {
            case 0:
                return (ECouponMemberECouponStatusList) this.mapper.invoke(t);
            default:
                return (List) this.mapper.invoke(t);
        }
    }
}
