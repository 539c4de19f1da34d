/*
 * RxJava combiner that pairs a sale page wrapper with its real-time data and returns one wrapper
 * carrying both.
 */
package salepage;

import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.BiFunction;

public final class SalePageRealTimeMerger implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) throws Exception {
        SalePageWrapper wrapper = (SalePageWrapper) obj;
        SalePageRealTimeData salePageRealTimeData = (SalePageRealTimeData) obj2;
        // Preset to EMPTY, so an empty input wrapper comes back as EMPTY whatever real-time data
        // arrives.
        SalePageWrapper salePageWrapper = SalePageWrapper.EMPTY;
        if (wrapper != salePageWrapper) {
            // Without real-time data the original wrapper is kept as is
            if (salePageRealTimeData == SalePageRealTimeData.EMPTY) {
                return wrapper;
            }
            // A new wrapper is built from the old wrapper's page info plus the fresh data.
            salePageWrapper = new SalePageWrapper(wrapper.getSalePageInfo(), salePageRealTimeData);
        }
        return salePageWrapper;
    }
}
