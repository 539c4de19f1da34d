/*
 * Wraps each SalePageV2Info in a SalePageWrapper and returns it as a single-item Flowable, which
 * suits flatMap. Input of any other type fails the cast.
 */
package app.promotion;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class SalePageWrapMapper implements Function {
    @Override
    public final Object apply(Object o) throws Exception {
        SalePageV2Info input = (SalePageV2Info) o;
        return Flowable.just(new SalePageWrapper(input));
    }
}
