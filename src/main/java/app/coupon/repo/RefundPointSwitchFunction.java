/*
 * Wraps a Kotlin Function1 so it can be passed to RxJava operators; the mapper runs once per item
 * and its result is checked by a cast.
 */
package app.coupon.repo;

import app.search.viewmodel.SearchResultState;

import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava adapter; type 0 gives RefundEValleLorPointEnabled, other types SearchResultState.
 */
public final class RefundPointSwitchFunction implements Function {
    public final int type;
    public final Function1 mapper;

    public RefundPointSwitchFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object obj) {
        // The type is fixed at construction, and a result that does not match its class throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return (RefundEValleLorPointEnabled) this.mapper.invoke(obj);
            default:
                return (SearchResultState) this.mapper.invoke(obj);
        }
    }
}
