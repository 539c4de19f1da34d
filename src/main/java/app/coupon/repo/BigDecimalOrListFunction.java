/*
 * Adapts a Kotlin Function1 to an RxJava Function: type 0 casts the mapper's result to BigDecimal,
 * and any other type (for example 1) casts it to List.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BigDecimalOrListFunction implements Function {

    public final int type;
    public final Function1 mapper;

    public BigDecimalOrListFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object point) {
        // The cast only checks the result, so a mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                return (BigDecimal) this.mapper.invoke(point);
            default:
                return (List) this.mapper.invoke(point);
        }
    }
}
