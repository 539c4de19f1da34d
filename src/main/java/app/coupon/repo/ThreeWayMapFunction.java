/*
 * Adapts a Kotlin Function1 into a typed RxJava Function that returns a Publisher, as
 * flatMap-style operators take; every type value casts the result the same way.
 */
package app.coupon.repo;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;

public final class ThreeWayMapFunction implements Function<Object, Publisher<Object>> {

    public final int type;
    public final Function1 mapper;

    public ThreeWayMapFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Publisher<Object> apply(Object t) {
        switch (this.type) {
            case 0:
                // The cast checks only that the result is a Publisher, and its element type goes
                // unchecked.
                return (Publisher<Object>) this.mapper.invoke(t);
            case 1:
                return (Publisher<Object>) this.mapper.invoke(t);
            default:
                return (Publisher<Object>) this.mapper.invoke(t);
        }
    }
}
