package app.widget2;

/** A coupon list row that only takes up grid columns (a blank stand-in row): how many it spans. */
public interface SpanProvider extends CouponListItem {
    int getSpanCount();
}
