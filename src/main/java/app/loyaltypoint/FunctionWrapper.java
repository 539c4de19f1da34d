/*
 * Adapts a MemberCardsLoader, held as a Kotlin Function1, to an RxJava Function: apply passes its
 * input to StringHelpers.invokeChecked with the function and casts the result to a Publisher of
 * member-card lists.
 */
package app.loyaltypoint;

import app.resource.StringHelpers;

import io.reactivex.functions.Function;
import java.util.List;
import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

public final class FunctionWrapper implements Function<Object, Publisher<List<MemberCardWrapper>>> {
    public final Function1 function;

    public FunctionWrapper(MemberCardsLoader memberCardsLoader) {
        this.function = memberCardsLoader;
    }

    @Override
    public final Publisher<List<MemberCardWrapper>> apply(Object obj) {
        return (Publisher<List<MemberCardWrapper>>) StringHelpers.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
    }
}
