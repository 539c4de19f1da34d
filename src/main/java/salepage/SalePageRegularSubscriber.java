/*
 * Subscriber that takes a pair of a sale page wrapper and a regular-order response. It forwards
 * either an empty signal, or the wrapper with its order, to the listener.
 */
package salepage;

import app.errorhandling.LoggingDisposableSubscriber;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepage.SalePageRegularResponse;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.api.ApiReturnCode;

public final class SalePageRegularSubscriber extends LoggingDisposableSubscriber {
    /**
     * Assigned from AddShoppingCartPresenter.RegularOrderHandler, so that handler type must
     * implement this listener interface for the constructor to compile.
     */
    public final PrilaVikState.RegularOrderListener loadListener;

    public SalePageRegularSubscriber(AddShoppingCartPresenter.RegularOrderHandler regularOrderListener) {
        this.loadListener = regularOrderListener;
    }

    @Override
    public final void onNext(Object obj) {
        android.util.Pair colorPair = (android.util.Pair) obj;
        SalePageWrapper salePageWrapper = (SalePageWrapper) colorPair.first;
        // The order is kept only when the response code equals the name of API0001; any other code
        // gives null, and the wrapper is still forwarded.
        SalePageRegularOrder salePageRegularOrder = ApiReturnCode.API0001.name().equals(((SalePageRegularResponse) colorPair.second).getReturnCode()) ? ((SalePageRegularResponse) colorPair.second).getData() : null;
        if (salePageWrapper == SalePageWrapper.EMPTY) {
            this.loadListener.onEmpty();
        } else {
            this.loadListener.onLoaded(salePageWrapper, salePageRegularOrder);
        }
    }
}
