package app.dordaren;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to an RxJava Function so a DordarenErrorCallback can be passed where Rx
 * expects a mapper.
 */
public final class Function1Mapper implements Function {
    public final Function1 function;

    public Function1Mapper(Function1 dordarenErrorCallback) {

        function = dordarenErrorCallback;
    }

    @Override
    public final Object apply(Object obj) {
        return StringHelpers.invokeChecked(function, "$tmp0", obj, "p0", obj);
    }
}
