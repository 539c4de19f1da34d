/*
 * RxJava mapping function that turns a SalePageWrapper into a Flowable of real-time data. It
 * fetches the data from the API service by sale page id unless the wrapper is the empty sentinel.
 */
package salepage;

import app.resource.ExoChunkExtractorFactory;

import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class RealTimeDataFunction implements Function {
    @Override
    public final Object apply(Object obj) throws Exception {
        Flowable flowable;
        SalePageWrapper wrapper = (SalePageWrapper) obj;
        // Identity check: only the EMPTY instance skips the request and yields
        // SalePageRealTimeData.EMPTY, so downstream merging still receives one item.
        if (wrapper == SalePageWrapper.EMPTY) {
            flowable = Flowable.just(SalePageRealTimeData.EMPTY);
        } else {
            TorlaNixApiClientV2 torlaNixApiClientV2 = TorlaNixApiClientV2.INSTANCE;
            int salePageId = wrapper.getSalePageId();
            torlaNixApiClientV2.getClass();
            flowable = ExoChunkExtractorFactory.composeFlowable(TorlaNixApiClientV2.getService().getSalePageRealTimeData(salePageId), "compose(...)");
        }
        return flowable;
    }
}
