/*
 * Stores the incoming string as the message of the DetailData given at construction and returns
 * that same object, so the change is seen by every holder.
 */
package app.coupon.detail;

import io.reactivex.functions.Function;

public final class SetFromFunction implements Function {

    public final ECouponDetailPresenter.DetailData detailData;

    public SetFromFunction(ECouponDetailPresenter.DetailData detailData) {
        this.detailData = detailData;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        String message = (String) obj;
        ECouponDetailPresenter.DetailData detailData = this.detailData;
        detailData.message = message;
        return detailData;
    }
}
