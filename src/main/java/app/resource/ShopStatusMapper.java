/*
 * RxJava Function that passes the stored mapper and the input to FunctionInvoker.invoke and casts
 * the result according to kind, which is fixed at construction. Kind 0 expects ShopStatus, 1
 * expects ShopStaticSetting, and any other value, negatives included, expects ItemResult.
 */
package app.resource;

import com.torlanix.data.model.shopapp.ShopStatus;

import app.settings.model.ShopStaticSetting;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.result.ItemResult;

public final class ShopStatusMapper implements Function {
    public final int kind;
    public final Function1 mapper;

    public ShopStatusMapper(Function1 function1, int kind) {
        this.kind = kind;
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;
        Function1 mapper = this.mapper;
        // If kind does not match what the mapper returns, the cast throws ClassCastException; for
        // example, kind 2 with a mapper that returns ShopStatus fails.
        switch (kind) {
            case 0:
                return (ShopStatus) FunctionInvoker.invoke(mapper, "$tmp0", o, "p0", o);
            case 1:
                return (ShopStaticSetting) FunctionInvoker.invoke(mapper, "$tmp0", o, "p0", o);
            default:
                return (ItemResult) FunctionInvoker.invoke(mapper, "$tmp0", o, "p0", o);
        }
    }
}
