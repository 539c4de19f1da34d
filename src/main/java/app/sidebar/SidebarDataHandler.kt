/*
 * Hands each section of a SidebarDataModel to the listener at most once per repository, using the
 * repository's has-flags as one-shot guards. Each newly marked section adds one to loadedCount,
 * and a section is marked and counted even when its data is null, so a later call will not deliver
 * it. The completion and failure handlers compare loadedCount with notifiedCount to decide whether
 * to notify.
 */
package app.sidebar

class SidebarDataHandler(
    private val repository: SidebarRepo,
    private val listener: SidebarRepo.SidebarListener
) : (SidebarDataModel) -> Unit {

    override fun invoke(data: SidebarDataModel) {
        if (!repository.hasAttributes) {
            repository.hasAttributes = true
            repository.loadedCount++
            data.sidebarAttributes?.let { listener.onAttributesLoaded(it) }
            if (repository.hasCategories) {
                listener.onSidebarReady()
            }
        }

        if (!repository.hasPromotions) {
            repository.hasPromotions = true
            repository.loadedCount++
            data.promotions?.let { listener.onPromotionsLoaded(it) }
        }

        if (!repository.hasECoupons) {
            repository.hasECoupons = true
            repository.loadedCount++
            data.eCouponDetails?.let { listener.onECouponsLoaded(it) }
        }

        if (!repository.hasCoupons) {
            repository.hasCoupons = true
            repository.loadedCount++
            data.couponList?.let { listener.onCouponsLoaded(it) }
        }

        if (!repository.hasActivities) {
            repository.hasActivities = true
            repository.loadedCount++
            data.activities?.let { listener.onActivitiesLoaded(it) }
        }

        // Categories are marked last, after the attributes block has already checked
        // hasCategories.
        if (!repository.hasCategories) {
            repository.hasCategories = true
            repository.loadedCount++
            data.categories?.let { listener.onCategoriesLoaded(it) }
        }
    }
}
