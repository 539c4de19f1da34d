package app.hotsale;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import result.ItemResult;

/**
 * Adapts a Kotlin function to an RxJava Function, casting each result to ItemResult.
 */
public final class RankingFunctionWrapper implements Function {
    @Override
    public final Object apply(Object object) {
        return (ItemResult) StringHelpers.invokeChecked(function, "$tmp0", object, "p0", object);
    }

    public RankingFunctionWrapper(HotSaleRankingTransform function1) {
        super();
        this.function = function1;
    }

    public final Function1 function;
}
