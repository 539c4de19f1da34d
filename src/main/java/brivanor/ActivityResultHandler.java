package brivanor;

import app.intent.RouteFactory;
import com.torlanix.module.coupon.ui.list.CouponListView;

import events.ActionHandler;
import vallelor.Coupon2;

/**
 * The coupon list's active style (CouponListAdapter.activeStyle, a coupon the member has
 * collected): a tap on its ticket or its button opens the collected coupon's detail page, as the
 * list's using-start dialog does on confirm.
 */
public final class ActivityResultHandler implements ActionHandler {
    private final CouponListView view;

    public ActivityResultHandler(CouponListView view) {
        this.view = view;
    }

    @Override
    public void handle(Coupon2 coupon) {
        RouteFactory.couponDetailRoute(coupon.couponId, "arg_from_direct_gift_coupon_list",
                coupon.memberCouponId).navigate(view.getContext(), null);
    }
}
