package app.loyaltypoint;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the Kotlin member cards loader into an RxJava Function.
 */
public final class FunctionWrapper implements Function {
    public final Function1 function;

    public FunctionWrapper(MemberCardsLoader memberCardsLoader) {
        this.function = memberCardsLoader;
    }

    @Override
    public final Object apply(Object obj) {
        // The same object is passed as both checked argument and call argument.
        return StringHelpers.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
    }
}
