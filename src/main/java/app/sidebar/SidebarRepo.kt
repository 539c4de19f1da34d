/*
 * Fetches the sidebar's data and holds per-load bookkeeping that the handlers in this package read
 * and write. SidebarDataHandler sets the six has-flags and raises loadedCount as sections arrive,
 * and the completion and failure handlers advance notifiedCount so each outcome is reported once
 * per batch of newly marked sections. The suspend fetchers switch to Dispatchers.IO for their
 * network calls, while fetchSidebarFlow builds a query flow wrapped in SidebarModelFlow. Position
 * status is copied from the shared SidebarStatusStore when the repository is created.
 */
package app.sidebar

import app.api.continuation.AppRefereeProfileCall
import app.api.continuation.GraphQlQueryCdnContinuation
import app.api.continuation.GraphQlQueryFlows
import app.api.continuation.IsHasRefereeFetcher
import app.cookie.RetailStorePrefs
import app.errorhandling.DisposableBag
import app.telmetix.getCurrentType
import app.dordaren.toDordarenResponseFlow
import app.dordaren.transformErrors
import app.settings.AppConfig
import app.settings.CmsConfig
import app.sidebar.model.SidebarEntry
import navigation.NavigationItemState
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.graphql.api.sidebar.Android_getCategoryRecommendBrandQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class SidebarRepo(private val pxPrefs: RetailStorePrefs) {

    /**
     * One-shot guards, one per section; once true, SidebarDataHandler skips that section. Nothing
     * in this class resets them, so one instance delivers each section at most once.
     */
    var hasECoupons: Boolean = false
    var hasActivities: Boolean = false
    var hasPromotions: Boolean = false
    var hasAttributes: Boolean = false
    var hasCategories: Boolean = false
    var hasCoupons: Boolean = false

    /**
     * Marked sections so far, at most six through SidebarDataHandler; when it exceeds
     * notifiedCount, there is an unreported outcome.
     */
    var loadedCount: Int = 0
    /**
     * The loadedCount value at the last onLoadFinished or onLoadFailed.
     */
    var notifiedCount: Int = 0

    private val sidebarStatus: SidebarStatusStore = SidebarStatusStore
    val errorReporter = DisposableBag()

    val sidebarState: MutableStateFlow<NavigationItemState?> = MutableStateFlow(null)
    /**
     * copy() snapshots the store's status at construction; the store later assigning a new status
     * does not change these fields.
     */
    val firstVisibleStatus: FirstVisibleSidebarStatus = SidebarStatusStore.primaryStatus.copy()
    val secondVisibleStatus: FirstVisibleSidebarStatus = SidebarStatusStore.secondaryStatus.copy()

    suspend fun fetchShopData(): LocationRefereeSetting {
        val minAppVersion = AppConfig.getMinAppVersion()
        // minAppVersion is read on the caller's context before switching to IO for the call
        // itself.
        return withContext(Dispatchers.IO) {
            AppRefereeProfileCall(minAppVersion)
        }
    }

    suspend fun fetchCustomAttributes(cmsPageLinkUrl: String?, isFeatureEnabled: Boolean): IsHasRefereeInfo {
        val minAppVersion = AppConfig.getMinAppVersion()
        return withContext(Dispatchers.IO) {
            IsHasRefereeFetcher(minAppVersion, cmsPageLinkUrl, isFeatureEnabled).fetch()
        }
    }

    /**
     * Builds the category's recommended-brand entries and caches a non-null result in
     * SidebarStatusStore keyed by the category id as a string, for example "12" for categoryId 12.
     * A null response, data or layout list returns null and leaves the cache untouched.
     */
    suspend fun fetchCategoryCustomList(categoryId: Int): ArrayList<SidebarEntry>? {
        val query = Android_getCategoryRecommendBrandQuery(
            AppConfig.getMinAppVersion(),
            Input.fromNullable(categoryId.toString())
        )
        val response: Response<Android_getCategoryRecommendBrandQuery.Data>? = withContext(Dispatchers.IO) {
            GraphQlQueryCdnContinuation(query)
        }
        return response?.data?.layoutTemplate
            ?.filterNotNull()
            ?.map {
                // return@map null discards an item with no title, and the following filterNotNull
                // removes it; null picture paths are kept as null URLs.
                SidebarEntry(
                    it.title ?: return@map null,
                    it.picturePath?.fullUrl,
                    it.link
                )
            }?.filterNotNull()?.
            let { list ->
                ArrayList<SidebarEntry>(list)
            }?.also {
                // An empty list is still cached, replacing any earlier entry for the same id.
                sidebarStatus.customListCache[categoryId.toString()] = it
            }

    }

    fun fetchSidebarFlow(): SidebarModelFlow {
        // CMS state, service type and location are read once per call, so later changes to them
        // need a new flow.
        val isCosmeticCms = CmsConfig.getInstance().hasCms()
        val serviceType = getCurrentType().value
        val locationId = pxPrefs.locationId
        // Query errors pass through SidebarQueryErrorHandler before the response is wrapped for
        // the sidebar model.
        val sidebarQueryResponse = GraphQlQueryFlows.queryCdnFlow(
            Android_getSidebarQuery(
                AppConfig.getMinAppVersion(),
                locationId,
                serviceType,
                true,
                true,
                true,
                true,
                isCosmeticCms,
                true,
                true
            )
        ).toDordarenResponseFlow().transformErrors(SidebarQueryErrorHandler)

        return SidebarModelFlow(
            SidebarDataFlow(
                sidebarQueryResponse
            )
        )
    }

    /**
     * Receives the resolved referee flag from either the result path or the error path.
     */
    interface RefereeCallback {
        fun onRefereeResult(isFeatureEnabled: Boolean)
    }

    /**
     * Each section arrives through its own callback; onLoadFinished and onLoadFailed are gated by
     * loadedCount versus notifiedCount.
     */
    interface SidebarListener {
        fun onAttributesLoaded(cmsSidebarInfo: CmsSidebarInfo.Attributes)
        fun onPromotionsLoaded(promotions: ArrayList<Promotion>)
        fun onECouponsLoaded(eCouponList: ArrayList<ECouponDetail>)
        fun onCouponsLoaded(coupons: PhpCouponList)
        fun onActivitiesLoaded(activities: ArrayList<ActivityListData>)
        fun onCategoriesLoaded(categories: ArrayList<Category>)
        fun onLoadFailed()
        fun onLoadFinished()
        fun onSidebarReady()
    }

}
