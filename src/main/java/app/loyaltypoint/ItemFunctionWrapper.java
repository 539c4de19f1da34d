/*
 * Adapts a LoyaltyPointTransactionLoader, held as a Kotlin Function1, to an RxJava Function: apply
 * runs it on the input through StringHelpers.invokeChecked and casts the result to a Publisher of
 * LoyaltyPointSummary.
 */
package app.loyaltypoint;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;
import java.util.List;
import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

public final class ItemFunctionWrapper implements Function<Object, Publisher<LoyaltyPointSummary>> {
    public final Function1 function;

    public ItemFunctionWrapper(LoyaltyPointTransactionLoader loyaltyPointTransactionLoader) {
        this.function = loyaltyPointTransactionLoader;
    }

    @Override
    public final Publisher<LoyaltyPointSummary> apply(Object obj) {
        return (Publisher<LoyaltyPointSummary>) StringHelpers.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
    }
}
