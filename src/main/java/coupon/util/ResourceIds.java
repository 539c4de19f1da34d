package coupon.util;

import app.resources.R;

/** The coupon module's route table (CouponRouteModule.getXmlResId). */
public final class ResourceIds {
    public static int routing_coupon = R.xml.routing_coupon;
}
