/*
 * Adapts a Kotlin Function1 to an RxJava Function whose result cast depends on type: 0 gives
 * ECouponDetail, 1 gives ShoppingCartPromotionResponse, and any other value gives
 * SearchResultState.
 */
package app.coupon.repo;

import app.search.viewmodel.SearchResultState;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class SwitchMapFunction implements Function {

    public final int type;
    public final Function1 mapper;

    public SwitchMapFunction(Function1 mapper, int type) {
        this.type = type;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object m) {
        // For example, type 2 and type -1 both fall to the default branch, and a result of the
        // wrong class throws ClassCastException.
        switch (this.type) {
            case 0:
                return (ECouponDetail) this.mapper.invoke(m);
            case 1:
                return (ShoppingCartPromotionResponse) this.mapper.invoke(m);
            default:
                return (SearchResultState) this.mapper.invoke(m);
        }
    }
}
