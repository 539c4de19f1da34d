/*
 * Stores the incoming pair as the store name pair of the DetailData given at construction and
 * returns that same object, so every holder sees it.
 */
package app.coupon.detail;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class SetStateFunction implements Function {

    public final ECouponDetailPresenter.DetailData detailData;

    public SetStateFunction(ECouponDetailPresenter.DetailData detailData) {
        this.detailData = detailData;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        ECouponDetailPresenter.DetailData detailData = this.detailData;
        detailData.storeNamePair = pair;
        return detailData;
    }
}
