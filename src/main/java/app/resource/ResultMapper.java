/*
 * Typed RxJava Function that passes the stored mapper and the input to FunctionInvoker.invoke and
 * casts the result to ApiResult. Its constructor accepts only an AppInfoMapper.
 */
package app.resource;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.api.ApiResult;

public final class ResultMapper implements Function<Object, ApiResult> {
    public final Function1 function;

    public ResultMapper(AppInfoMapper function1) {
        this.function = function1;
    }

    @Override
    public final ApiResult apply(Object o) {
        return (ApiResult) FunctionInvoker.invoke(this.function, "$tmp0", o, "p0", o);
    }
}
