/*
 * RxJava Function whose kind, set at construction, chooses the cast applied to the result of
 * FunctionInvoker.invoke. Kind 0 expects VIPMemberDisplaySettings.Data, and any other value
 * expects a List.
 */
package app.resource;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VipSettingsMapper implements Function {
    public final int kind;
    public final Function1 mapper;

    public VipSettingsMapper(Function1 function1, int kind) {
        this.kind = kind;
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;
        Function1 mapper = this.mapper;
        // For example, kind 1 with a mapper that returns Data throws ClassCastException, because
        // only kind 0 accepts Data.
        switch (kind) {
            case 0:
                return (VIPMemberDisplaySettings.Data) FunctionInvoker.invoke(mapper, "$tmp0", o, "p0", o);
            default:
                return (List) FunctionInvoker.invoke(mapper, "$tmp0", o, "p0", o);
        }
    }
}
