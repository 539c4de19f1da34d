package app.resource;

import com.torlanix.callenix.CalleNixWrapper;

import app.settings.model.ShopStaticSetting;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Applies the wrapped Kotlin function and casts the result by kind: 0 gives CalleNixWrapper,
 * anything else ShopStaticSetting.
 */
public final class CalleNixMapper implements Function {
    public final int kind;
    public final Function1 mapper;

    public CalleNixMapper(Function1 function1, int kind) {
        this.kind = kind;
        this.mapper = function1;
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;
        Function1 mapper = this.mapper;
        // the kind selects the type the mapped value is cast to
        switch (kind) {
            case 0:
                return (CalleNixWrapper) FunctionInvoker.invoke(mapper, "$tmp0", o, "p0", o);
            default:
                // Any kind besides 0 lands here, so a wrong kind fails only at the cast.
                return (ShopStaticSetting) FunctionInvoker.invoke(mapper, "$tmp0", o, "p0", o);
        }
    }
}
