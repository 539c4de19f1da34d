/*
 * Adapts a Kotlin Function1 to an RxJava Function: type 0 casts the mapper's result to
 * CompletableSource, and any other type casts it to List.
 */
package app.coupon.repo;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CompletableOrListFunction implements Function {

    public final int type;
    public final Function1 mapper;

    public CompletableOrListFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object s) {
        // The type is fixed at construction, so a given instance always casts the same way.
        switch (this.type) {
            case 0:
                return (CompletableSource) this.mapper.invoke(s);
            default:
                return (List) this.mapper.invoke(s);
        }
    }
}
