/*
 * Subscriber that checks a ReturnCode and reports to the listener either the stored wrapper as
 * ready or the code's message as an error. It then reports completion with the same code.
 */
package salepage;

import app.errorhandling.LoggingDisposableSubscriber;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.api.ApiReturnCode;

public final class SalePageWrapperSubscriber extends LoggingDisposableSubscriber {
    public final PrilaVikState.SalePageLoadListener resultListener;
    public final SalePageWrapper wrapper;

    /**
     * The presenter's handler is stored and used as a PrilaVikState.SalePageLoadListener.
     */
    public SalePageWrapperSubscriber(AddShoppingCartPresenter.SalePageLoadHandler resultListener2, SalePageWrapper salePageWrapper) {
        this.resultListener = resultListener2;
        this.wrapper = salePageWrapper;
    }

    @Override
    public final void onNext(Object obj) {
        ReturnCode returnCode = (ReturnCode) obj;
        // Success requires a non-null code whose ReturnCode string equals API5101's toString.
        if (returnCode != null && returnCode.ReturnCode.equals(ApiReturnCode.API5101.toString())) {
            this.resultListener.onSalePageReady(this.wrapper);
        } else {
            this.resultListener.onError(returnCode.Message);
        }
        // Runs after either branch, so onComplete follows the ready or error call with the same
        // ReturnCode object.
        this.resultListener.onComplete(returnCode);
    }
}
