package app.hotsale;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import com.torlanix.module.hotsale.RankingResponseMapper;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the hot sale ranking's response mapper to an RxJava Function, casting each result to the
 * mapper's List.
 */
public final class RankingFunctionWrapper implements Function {
    @Override
    public final Object apply(Object object) {
        return (List) StringHelpers.invokeChecked(function, "$tmp0", object, "p0", object);
    }

    public RankingFunctionWrapper(RankingResponseMapper function1) {
        super();
        this.function = function1;
    }

    public final Function1 function;
}
