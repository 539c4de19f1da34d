package com.torlanix.data.model.php;

import com.torlanix.graphql.api.coupon.CouponListPageQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Store (O2O) coupons: the O2O server's coupon lists and detail (Gson), or the coupon list page
 * query's coupons. [feed] holds one item a coupon, in order; the sidebar fills it from its query's
 * coupon feed, where an entry may be null.
 */
public class PhpCouponList {
    public ArrayList<PhpCouponItem> feed = new ArrayList<>();

    public PhpCouponList() {
    }

    /** The coupon list page's coupons (the store-coupon list's load); null entries are left out. */
    public PhpCouponList(List<CouponListPageQuery.CouponListPage> couponListPage) {
        for (CouponListPageQuery.CouponListPage page : couponListPage) {
            if (page != null) {
                feed.add(new PhpCouponItem(page));
            }
        }
    }
}
