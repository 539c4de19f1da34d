/*
 * Adapts a Kotlin Function1 to an RxJava Function: type 0 casts the mapper's result to List, and
 * any other type casts it to SidebarData.
 */
package app.coupon.repo;

import app.sidebar.SidebarData;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListOrDetailMapFunction implements Function {

    public final int type;
    public final Function1 mapper;

    public ListOrDetailMapFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object t) {
        // A mismatched result throws ClassCastException, which ends the stream with an error.
        switch (this.type) {
            case 0:
                return (List) this.mapper.invoke(t);
            default:
                return (SidebarData) this.mapper.invoke(t);
        }
    }
}
