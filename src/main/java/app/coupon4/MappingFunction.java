/*
 * RxJava Function that passes each value to a wrapped Kotlin function and chooses the result cast
 * by index. Index 0 expects a List; any other index expects a SingleSource.
 */
package app.coupon4;

import app.resource.StringHelpers;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {

    public final int index;
    public final Function1 mapper;

    public MappingFunction(Function1 mapper, int index) {
        this.index = index;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object p0) {
        int index = this.index;
        Function1 mapper = this.mapper;
        switch (index) {
            case 0: {
                return (List)StringHelpers.invokeChecked(mapper, "$tmp0", p0, "p0", p0);
            }
            default: {
                // Every index other than 0, negatives included, lands here. A result of the wrong
                // type throws ClassCastException at the cast.
                return (SingleSource) StringHelpers.invokeChecked(mapper, "$tmp0", p0, "p0", p0);
            }
        }
    }
}
