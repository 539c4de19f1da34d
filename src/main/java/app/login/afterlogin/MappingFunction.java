/*
 * Adapts a Kotlin Function1 to an RxJava Function. Each value passes through
 * StringHelpers.invokeChecked with the wrapped function, and the result is then cast according to
 * the type code set at construction.
 */
package app.login.afterlogin;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import com.apollographql.apollo.api.Response;

import app.result.ItemResult;

/**
 * One class serving two mappings; type 0 casts the result to Response, any other value to
 * ItemResult.
 */
public final class MappingFunction implements Function {
    @Override
    public final Object apply(Object object) {
        // A result that is not of the selected class throws ClassCastException at this cast, so
        // the type code must match what the wrapped function returns.
        switch (type) {
            case 0: return (Response) StringHelpers.invokeChecked(function, "$tmp0", object, "p0", object);
            default: return (ItemResult) StringHelpers.invokeChecked(function, "$tmp0", object, "p0", object);
        }
    }

    public MappingFunction(Function1 function1, int t) {
        super();
        this.type = t;
        this.function = function1;
    }

    public final int type;

    public final Function1 function;
}
