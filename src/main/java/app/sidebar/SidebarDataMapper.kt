/*
 * Maps sidebar content onto a single model instance that every call shares and returns, so callers
 * all see the same object.
 */
package app.sidebar

internal object SidebarDataMapper {
    /**
     * Because this one object is reused, a null field in later content keeps the earlier value.
     * For example, coupons set by a first call are still there after a second call whose
     * couponList is null.
     */
    internal val EMPTY_MODEL: SidebarDataModel = SidebarDataModel()

    // Copies every non-null value of the content onto the shared model instance.
    internal fun toSidebarDataModel(content: SidebarContentView): SidebarDataModel =
        with(EMPTY_MODEL) {
            content.attributes?.also { sidebarAttributes = content.attributes }
            content.couponList?.also { couponList = content.couponList }
            content.eCouponDetails?.also { eCouponDetails = content.eCouponDetails }
            content.categories?.also { categories = content.categories }
            content.promotions?.also { promotions = content.promotions }
            content.activityList?.also { activities = content.activityList }
            content.refereeEnabled?.also { sidebarRefereeEnabled = content.refereeEnabled }
            EMPTY_MODEL
        }
}
