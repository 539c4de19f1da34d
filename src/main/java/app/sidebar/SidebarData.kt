/*
 * Turns the raw results of the sidebar GraphQL query into the app's own sidebar models and serves
 * them through SidebarContentView. The constructor copies each SidebarParams field into a private
 * val. refreshSidebar then rebuilds every derived field from those vals: CMS menu attributes, the
 * PHP coupon list, e-coupons, categories, promotions and activities. The getters at the end only
 * return those fields, so everything except refereeEnabled reads null until refreshSidebar has
 * run. Category mapping is the only step wrapped in a try/catch: a failure there is logged to
 * CrashLogger and leaves categories null without affecting the other results.
 */
package app.sidebar

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.graphql.api.fragment.MultiLayerCategoryItem
import com.torlanix.graphql.api.fragment.SidebarCategoryListItem
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import app.util.CrashLogger

/**
 * container for side bar data, filled in [refreshSidebar]
 */
class SidebarData(params: SidebarParams) : SidebarContentView {

    /**
     * Mutable holder that is read only once, in the SidebarData init block, so reassigning one of
     * its fields after construction does not change an existing SidebarData.
     */
    class SidebarParams {
        var shopECouponLists: List<Android_getSidebarQuery.ShopECouponList>? = null
        var activityLists: List<Android_getSidebarQuery.ActivityList>? = null
        var shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = null
        var cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = null
        var shopCategoryListV2: Android_getSidebarQuery.ShopCategoryListV2? = null
        var couponList: Android_getSidebarQuery.CouponList? = null
        var flag: Boolean? = null
    }

    private val shopECouponLists: List<Android_getSidebarQuery.ShopECouponList>?
    private val activityLists: List<Android_getSidebarQuery.ActivityList>?
    private val shopIntroduction: Android_getSidebarQuery.ShopIntroduction?
    private val cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo?
    private val shopCategoryListV2: Android_getSidebarQuery.ShopCategoryListV2?
    private val couponListParam: Android_getSidebarQuery.CouponList?
    private val flag: Boolean?

    var phpCouponList: PhpCouponList? = null
        /**
         * Assigned only by refreshSidebar, and exposed read-only through the couponList getter.
         */
        private set

    /**
     * Stays null unless refreshSidebar finds both cmsSidebarInfo and its customLinkList non-null.
     */
    var cmsAttributes: CmsSidebarInfo.Attributes? = null
        private set

    /**
     * Built from the first entry of shopECouponLists only, and exposed through eCouponDetails.
     */
    private var eCoupons: ArrayList<ECouponDetail>? = null

    private var activities: ArrayList<ActivityListData>? = null

    /**
     * Public and settable through the interface, but each refreshSidebar call overwrites it, and
     * categories below, with values rebuilt from the stored params.
     */
    override var promotions: ArrayList<Promotion>? = null

    override var categories: ArrayList<Category>? = null

    init {
        shopECouponLists = params.shopECouponLists
        activityLists = params.activityLists
        shopIntroduction = params.shopIntroduction
        cmsSidebarInfo = params.cmsSidebarInfo
        shopCategoryListV2 = params.shopCategoryListV2
        couponListParam = params.couponList
        flag = params.flag
    }

    /**
     * Recomputes all six derived fields from the params saved at construction, replacing earlier
     * results on every call. isMultiLayerCategory selects which branch of each category entry is
     * read: the multi-layer branch, up to three levels deep, or the plain branch, up to two.
     */
    fun refreshSidebar(isMultiLayerCategory: Boolean) {

        val cmsSidebarInfo = this.cmsSidebarInfo
        val customLinkList = cmsSidebarInfo?.customLinkListMenu?.customLinkList

        // The switch and activity-menu assignments use safe calls, so each value is stored only if
        // Attributes() has already created that sub-object; otherwise the assignment is silently
        // skipped.
        cmsAttributes = if (cmsSidebarInfo != null && customLinkList != null) {
            val cmsAttrs = CmsSidebarInfo.Attributes()
            cmsAttrs.categoryMenuSwitch?.isTurnOn = cmsSidebarInfo.categoryMenuSwitch
            cmsAttrs.activityMenuSwitch?.isTurnOn = cmsSidebarInfo.activityMenuSwitch
            cmsAttrs.customLinkListMenuSwitch?.isTurnOn = cmsSidebarInfo.customLinkListMenuSwitch
            cmsAttrs.activityMenu?.caption = cmsSidebarInfo.activityMenu?.caption
            cmsAttrs.activityMenu?.title = cmsSidebarInfo.activityMenu?.title

            // A null entry in customLinkList is not dropped: it becomes a level with null text and
            // linkUrl and an empty childList. Every first-level item gets a list, even an empty
            // one.
            val customSideBarFirstLevels = customLinkList
                .mapTo(ArrayList()) { menuItem ->
                    CustomSideBarFirstLevel().apply {
                        text = menuItem?.fragments?.sidebarCmsLink?.text
                        linkUrl = menuItem?.fragments?.sidebarCmsLink?.linkUrl
                        childList = ArrayList()
                        // Null children are filtered out, and each remaining child passes its own
                        // childList to mapCustomSideBarLevel, which adds one more level and stops
                        // there.
                        menuItem?.childList?.filterNotNull()?.forEach { subMenuItem ->
                            childList?.add(
                                mapCustomSideBarLevel(
                                    subMenuItem.fragments.sidebarCmsLink,
                                    subMenuItem.childList
                                )
                            )
                        }
                    }
                }

            val customMenus = CustomMenu().apply {
                title.text = cmsSidebarInfo.customLinkListMenu?.title
                customSideBarFirstLevel = customSideBarFirstLevels
            }
            cmsAttrs.customLinkListMenu = customMenus
            cmsAttrs
        } else {
            null
        }

        val couponList = this.couponListParam
        val couponData = couponList?.feed

        phpCouponList = if (couponList != null && couponData != null) {
            val convertedCouponList = PhpCouponList()
            couponData.forEach {
                // A null feed item is added as null rather than skipped, so the converted feed
                // keeps the same positions as the source. If PhpCouponList() starts with a null
                // feed, the safe call adds nothing at all.
                convertedCouponList.feed?.add(it?.let { phpCouponItem ->
                    PhpCouponItem(phpCouponItem)
                })
            }
            convertedCouponList
        } else {
            null
        }

        // Only the first shop's e-coupon list is used, and any further entries are ignored.
        val coupons = shopECouponLists?.firstOrNull()
        val originalECoupons = coupons?.eCouponList
        eCoupons = if (shopECouponLists != null && coupons != null && originalECoupons != null) {
            ArrayList(originalECoupons.map { eCoupon ->
                ECouponDetail().apply {
                    TypeDef = eCoupon?.typeDef
                    // A missing count becomes 0.
                    CouponTotalCount = eCoupon?.couponTotalCount ?: 0
                    // The timestamp is converted with toLong() and passed as text in the middle
                    // argument. When the timestamp is missing, string interpolation turns the null
                    // into the text "null".
                    StartDateTime = TorlanixDate(
                        "",
                        "${eCoupon?.startDateTime?.timestamp?.toLong()}",
                        ""
                    )
                    EndDateTime = TorlanixDate(
                        "",
                        "${eCoupon?.endDateTime?.timestamp?.toLong()}",
                        ""
                    )
                }
            })
        } else {
            null
        }

        // Ends up null when shopCategoryListV2 or its categoryList is null, or when mapping
        // throws. A missing childList becomes an empty list via orEmpty. If an entry lacks the
        // branch chosen by isMultiLayerCategory, the mapper gets null and yields a Category with
        // id 0 and sort 0.
        categories =
            shopCategoryListV2?.let { shopCategoryListV2 ->
                try {
                    shopCategoryListV2.categoryList
                        ?.let { list ->
                            ArrayList(
                                list.map { categoryList ->
                                    if (isMultiLayerCategory) {
                                        mapMultiLayerCategory(categoryList?.asMultiLayerCategoryListItem?.fragments?.multiLayerCategoryItem).apply {
                                            childList = categoryList?.asMultiLayerCategoryListItem?.childList?.let { secondLayerCategoryList ->
                                                ArrayList(
                                                    secondLayerCategoryList.map { secondLayerCategory ->
                                                        mapMultiLayerCategory(secondLayerCategory?.fragments?.multiLayerCategoryItem).apply {
                                                            // The third level is mapped without setting
                                                            // childList, so multi-layer categories are cut off
                                                            // at three levels.
                                                            childList = secondLayerCategory?.childList?.let { thirdLayerCategoryList ->
                                                                ArrayList(thirdLayerCategoryList.map { thirdLayerCategory ->
                                                                    mapMultiLayerCategory(thirdLayerCategory?.fragments?.multiLayerCategoryItem)
                                                                })
                                                            }.orEmpty()
                                                        }
                                                    }
                                                )
                                            }.orEmpty()
                                        }
                                    } else {
                                        mapSidebarCategory(categoryList?.asCategoryListItem?.fragments?.sidebarCategoryListItem).apply {
                                            childList = categoryList?.asCategoryListItem?.childList?.let { secondLayerCategoryList ->
                                                ArrayList(
                                                    secondLayerCategoryList.map { secondLayerCategory ->
                                                        mapSidebarCategory(secondLayerCategory?.fragments?.sidebarCategoryListItem)
                                                    }
                                                )
                                            }.orEmpty()
                                        }
                                    }
                                }
                            )
                        }
                } catch (e: Exception) {
                    // Any exception raised while mapping categories is recorded here and leaves
                    // categories null, so the rest of refreshSidebar still runs.
                    CrashLogger.instance.recordException(e)
                    null
                }
            }

        // Null if shopIntroduction or its promotionList is null. A null promotion entry becomes a
        // Promotion with null fields and an empty target list.
        promotions = shopIntroduction?.promotionList?.let { list ->
            ArrayList(
                list.map { promotionList ->
                    Promotion().apply {
                        PromotionConditionType = promotionList?.promotionConditionType
                        PromotionConditionDiscountType = promotionList?.promotionConditionDiscountType
                        PromotionTargetType = promotionList?.promotionTargetType

                        // Null target ids are dropped. For example, a source list of [5, null, 7]
                        // becomes [5, 7].
                        PromotionTargetList = ArrayList<Long>().apply {
                            promotionList?.promotionTargetList?.filterNotNull()?.forEach { item ->
                                add(item)
                            }
                        }
                    }
                }
            )
        }

        // Elements are read without safe calls, so activityLists is typed with non-null items. A
        // null list leaves activities null.
        activities = activityLists?.run {
            ArrayList(
                activityLists.map {
                    ActivityListData().apply {
                        activityId = it.id
                        activityName = it.name
                    }
                }
            )
        }
    }

    /**
     * This getter and the ones below only return the fields filled in by refreshSidebar. They
     * trigger no conversion themselves.
     */
    override val attributes: CmsSidebarInfo.Attributes? get() {
        return cmsAttributes
    }

    override val couponList: PhpCouponList? get() {
        return phpCouponList
    }

    /**
     * Unlike the other getters, this returns the params value directly, so it is available before
     * any refresh.
     */
    override val refereeEnabled: Boolean? get() {
        return flag
    }

    override val eCouponDetails: ArrayList<ECouponDetail>? get() {
        return eCoupons
    }

    override val activityList: ArrayList<ActivityListData>? get() {
        return activities
    }

    companion object {

        private fun mapMultiLayerCategory(item: MultiLayerCategoryItem?): Category {
            return Category().apply {
                categoryId = item?.id ?: 0
                name = item?.name
                sort = item?.sort ?: 0
                displayType = item?.displayType
                picUrl = item?.picUrl?.let { pic -> "https:$pic" } ?: ""
                isSystemCategory = item?.isSystemCategory ?: false
                parent = item?.isParent ?: false
            }
        }

        /**
         * Fills only id, name, sort and parent, leaving displayType, picUrl and isSystemCategory
         * at the Category defaults.
         */
        private fun mapSidebarCategory(item: SidebarCategoryListItem?): Category {
            return Category().apply {
                categoryId = item?.id ?: 0
                name = item?.name
                sort = item?.sort ?: 0
                parent = item?.isParent ?: false
            }
        }

        /**
         * Recurses once with a null childList, so it builds at most one nested level. When
         * childList is null the level's own childList is left unassigned, unlike the first level
         * in refreshSidebar, which always gets an empty list.
         */
        private fun mapCustomSideBarLevel(level: SidebarCmsLink, childList: List<Android_getSidebarQuery.ChildList1?>?): CustomSideBarFirstLevel {
            return CustomSideBarFirstLevel().apply {
                text = level.text
                linkUrl = level.linkUrl
                if (childList != null) {
                    this.childList = ArrayList()
                    childList.filterNotNull().forEach {
                        this.childList?.add(mapCustomSideBarLevel(it.fragments.sidebarCmsLink, null))
                    }
                }
            }
        }
    }
}
