/*
 * Listener for coupon-list states and actions, including filtering by a store category id.
 */
package callback;

public interface CouponListCallback {
    void onEmpty();

    void onRetry();

    void onRefresh();

    void onFilter(String storeCategoryId);
}
