/*
 * Adapts a Kotlin Function1 to an RxJava Function and casts the mapper's result by type: 0 to
 * ArrayList, any other value to SearchProductResultWrapper.
 */
package app.coupon.repo;

import app.search.viewmodel.SearchProductResultWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ArrayListOrMemberMapFunction implements Function {

    public final int type;
    public final Function1 mapper;

    public ArrayListOrMemberMapFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {
        // A result of the wrong class throws ClassCastException, which ends the stream with an
        // error.
        switch (this.type) {
            case 0:
                return (ArrayList) this.mapper.invoke(t);
            default:
                return (SearchProductResultWrapper) this.mapper.invoke(t);
        }
    }
}
