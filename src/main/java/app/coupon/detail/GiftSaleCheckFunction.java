/*
 * Step in the detail loading chain that turns a DetailData into a Single of the same object. For
 * an online coupon whose discount type is "gift", in any letter case, it asks the API whether the
 * sale page is a gift sale page. It maps the reply to a string and stores it as the message. All
 * other coupons pass through unchanged.
 */
package app.coupon.detail;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.coupon.repo.ShortDescriptionExtractor;
import app.coupon.repo.StringMapFunction;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Objects;

import rxutil.ApiResultTransformer;

public final class GiftSaleCheckFunction implements Function {
    public final ECouponDetailPresenter presenter;

    public GiftSaleCheckFunction(ECouponDetailPresenter eCouponDetailPresenter) {
        this.presenter = eCouponDetailPresenter;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        ECouponDetailPresenter.DetailData detailData = (ECouponDetailPresenter.DetailData) obj;
        ECouponDetailPresenter eCouponDetailPresenter = this.presenter;
        // Only a null check on the presenter; the service below is likewise only checked, not
        // called.
        Objects.requireNonNull(eCouponDetailPresenter);
        ECouponDetail eCouponDetail = detailData.eCouponDetail;
        Single single;
        // Online gift coupons additionally load whether their sale page is a gift sale page.
        if (eCouponDetail.IsOnline && "gift".equalsIgnoreCase(eCouponDetail.getDiscountTypeDef())) {
            int salePageId = detailData.eCouponDetail.SalePageId;
            Objects.requireNonNull(eCouponDetailPresenter.service);
            // An empty reply becomes an empty-string message, and SetFromFunction writes the
            // string into the same DetailData that goes in.
            single = ApiResultTransformer.transform(TorlaNixApiClient.instance.getApiService().getIsGiftSalePage(salePageId)).map(new StringMapFunction(ShortDescriptionExtractor.Companion.getINSTANCE())).single("").map(new SetFromFunction(detailData));
        } else {
            single = Single.just(detailData);
        }
        return single;
    }
}
