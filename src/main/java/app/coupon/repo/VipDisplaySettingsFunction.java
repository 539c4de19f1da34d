/*
 * Adapts a Kotlin Function1 to an RxJava Function that casts each result to the nested
 * VIPMemberDisplaySettings.Data type, so other classes throw ClassCastException.
 */
package app.coupon.repo;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class VipDisplaySettingsFunction implements Function {

    public final Function1 mapper;

    public VipDisplaySettingsFunction(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object index) {
        return (VIPMemberDisplaySettings.Data) this.mapper.invoke(index);
    }
}
