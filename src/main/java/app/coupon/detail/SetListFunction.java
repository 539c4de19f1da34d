/*
 * Stores the incoming list as the location list of the DetailData given at construction and
 * returns that same object, so every holder sees it.
 */
package app.coupon.detail;

import io.reactivex.functions.Function;

import java.util.List;

public final class SetListFunction implements Function {

    public final ECouponDetailPresenter.DetailData detailData;

    public SetListFunction(ECouponDetailPresenter.DetailData detailData) {
        this.detailData = detailData;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        List list = (List) obj;
        ECouponDetailPresenter.DetailData detailData = this.detailData;
        detailData.locationList = list;
        return detailData;
    }
}
