/*
 * Adapts a Kotlin Function1 to an RxJava Function: type 0 casts the result to List, and any other
 * type, such as 1, casts it to SearchProductResultWrapper.
 */
package app.coupon.repo;

import app.search.viewmodel.SearchProductResultWrapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListOrMemberMapFunction implements Function {
    public final int type;
    public final Function1 mapper;

    public ListOrMemberMapFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {

        // The branches differ only in the cast, and the mapper is called once either way.
        switch (this.type) {
            case 0:
                return (List) this.mapper.invoke(t);
            default:
                return (SearchProductResultWrapper) this.mapper.invoke(t);
        }
    }
}
