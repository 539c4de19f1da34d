package app.dordaren;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CastingMapper implements Function {
    
    public final Function1 function;

    /**
     * Wraps a DordarenResponseMapper so its Kotlin function can serve as an RxJava mapper.
     */
    public CastingMapper(Function1 dordarenResponseMapper) {

        function = dordarenResponseMapper;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast makes a mapper result that is not a DordarenResponse fail here with
        // ClassCastException.
        return (ResultWithErrors) StringHelpers.invokeChecked(function, "$tmp0", obj, "p0", obj);
    }
}
