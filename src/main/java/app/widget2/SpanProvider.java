package app.widget2;

/** A coupon list row that only takes up grid columns (a blank stand-in row): how many it spans. */
public interface SpanProvider extends CouponListItem {
    int getSpanCount();

    /** The list's adapter takes the span as the row's view type: 0 a separator, 4 the empty placeholder. */
    @Override
    default int getViewType() {
        return getSpanCount();
    }
}
