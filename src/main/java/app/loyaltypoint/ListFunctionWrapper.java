/*
 * Adapts a TransactionListMapper, held as a Kotlin Function1, to an RxJava Function: apply runs it
 * on the input through StringHelpers.invokeChecked and casts the result to a transaction list.
 */
package app.loyaltypoint;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListFunctionWrapper implements Function<Object, List<LoyaltyPointTransaction>> {
    public final Function1 function;

    public ListFunctionWrapper(TransactionListMapper transactionListMapper) {
        this.function = transactionListMapper;
    }

    @Override
    public final List<LoyaltyPointTransaction> apply(Object obj) {
        return (List<LoyaltyPointTransaction>) StringHelpers.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
    }
}
