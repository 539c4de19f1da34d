package com.torlanix.data.model.php;

import com.torlanix.graphql.api.coupon.CouponListPageQuery;
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery;

/**
 * One store (O2O) coupon of a [PhpCouponList]'s feed: the coupon and the dates it is given out
 * between (epoch milliseconds). The sidebar builds it from its query's coupon feed entry, which
 * carries no coupon fields (only its type name), so such an item holds nothing more.
 */
public class PhpCouponItem {
    public PhpCouponElement coupon = new PhpCouponElement();
    /** The feed entry's content: its id (the coupon's shared link id), title and picture (uuid). */
    public Content content = new Content();
    /** The shop giving the coupon: its name and how its coupons are checked at the counter. */
    public Shop shop = new Shop();
    public long start_date_timestamp;
    public long end_date_timestamp;
    /** The same dates as text ("yyyy-MM-dd HH:mm:ss"; TelroNex.isWithinValidPeriod). */
    public String start_date;
    public String end_date;

    public PhpCouponItem() {
    }

    public PhpCouponItem(Android_getSidebarQuery.Feed feed) {
    }

    /** A coupon of the coupon list page query, which gives its name only. */
    public PhpCouponItem(CouponListPageQuery.CouponListPage page) {
        coupon.name = page.getName();
    }

    public static class Content {
        public long id;
        public String title;
        public String uuid;
    }

    public static class Shop {
        public String title;
        /** App or POSScan (CouponVerificationType's names). */
        public String verificationTypeDef;
    }
}
