/*
 * Builds the rows of the side navigation menu and keeps them up to date, and publishes them
 * through LiveData along with loading flags, one-shot events, the referee info and a shared short
 * link. buildSidebarItems lays down the fixed rows from AppConfig and records where the category
 * block belongs. fetchSidebarData then collects the repository's flow and passes each result to
 * handlers that are given apisListener, whose callbacks insert activities, categories, custom
 * links and a coupon badge into the same list. Their positions come from categoryIndex. The
 * callbacks share sidebarItemList, categoryIndex, customLinkListEnabled and isCategoryMenuOn, so
 * the fixed rows must be built before fetching, which is the order reload uses after it clears the
 * repository's flags and counters. bindChildren expands a row in place, and checkRefereeMan and
 * shareLink each feed their own LiveData.
 */
package app.navigation2

import app.navitem.ArticleItem
import app.navitem.CategoryItem
import app.navitem.ChildItem
import app.navitem.CouponItem
import app.navitem.CustomLinkItem
import app.navitem.EmptyCategoryItem
import app.navitem.FanPageItem
import app.navitem.FrequentlyUsedItem
import app.navitem.LanguageItem
import app.navitem.NavMenuItem
import app.navitem.NormalItem
import app.navitem.OnlineCrmItem
import app.navitem.PromotionItem
import app.navitem.SectionItem
import app.navitem.SectionTitleItem
import app.navitem.SimpleItem
import app.navitem.SubItem
import app.navitem.SwitchItem
import app.navitem.TitleItem
import app.settings.AppConfig
import app.settings.AppEnvironment
import app.config2.FeatureType
import app.resource.AppContextHolder
import app.resource.StringResources
import app.resource.UserPreferences
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.errorhandling.ErrorHandler
import app.holder.ItemListHolder
import app.sidebar.SidebarIndexStatusStore
import app.sidebar.ApisListenerAction
import app.sidebar.RefereeToggleErrorHandler
import app.sidebar.RefereeToggleResultHandler
import app.sidebar.SidebarDataHandler
import app.sidebar.SidebarLoadErrorHandler
import app.sidebar.SidebarRepo
import app.sidebar.SidebarStatusStore
import app.coupon4.ECouponStore
import app.cookie.RetailStorePrefs
import app.cookie.SharedPreferencesWrapper
import app.telmetix.getCurrentType
import app.salepage.ServiceType
import promotion2.PromotionTargetClassifier
import app.analytics.AnalyticsHolder
import coupon.util.TelroNex
import app.api.ApiReturnCode
import invitecode.InviteCodeSharedPrefs
import v2.ContentType
import event.ResultEvent
import kotlinx.coroutines.flow.MutableStateFlow
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The injected stores are read as follows: prefs for the online CRM code, pxPrefs for the category
 * empty message, promotionSPHelper for the first-download coupon flag, and sidebarRepo for every
 * fetch and for the counters reload clears.
 */
@StabilityInferred(parameters = 0)
class NavigationPageViewModel(
    private val sidebarRepo : SidebarRepo,
    private val promotionSPHelper: ECouponStore,
    private val prefs: SharedPreferencesWrapper,
    private val pxPrefs : RetailStorePrefs
) : ViewModel() {

    /**
     * It is handed the promotion list in onPromotionsLoaded and is later asked by
     * onCategoriesLoaded to resolve each category item's display type.
     */
    private val promotionHelper: PromotionTargetClassifier = PromotionTargetClassifier()


    private val _isloading = MutableLiveData<Boolean>()
    val isLoadingExposed: MutableLiveData<Boolean>
        get() = _isloading

    /**
     * Set only by checkRefereeMan, and only when the response's return code matches API0001.
     */
    private val _refereeInfo = MutableLiveData<IsHasRefereeInfo>()
    val refereeInfoExposed: MutableLiveData<IsHasRefereeInfo>
        get() = _refereeInfo

    private val _isRefereeLoading = MutableLiveData<Boolean>()
    val refereeLoadingExposed: MutableLiveData<Boolean>
        get() = _isRefereeLoading

    private val _isShortLinkLoading = MutableLiveData<Boolean>()
    val shortLinkLoadingExposed: MutableLiveData<Boolean>
        get() = _isShortLinkLoading

    /**
     * Gets a new event from reload and from apisListener.onLoadFailed.
     */
    private val _refreshEvent = MutableLiveData<ResultEvent<Boolean>>()
    val refreshEventExposed: MutableLiveData<ResultEvent<Boolean>>
        get() = _refreshEvent

    private val _clearCacheEvent = MutableLiveData<ResultEvent<Boolean>>()
    val clearCacheEventExposed: MutableLiveData<ResultEvent<Boolean>>
        get() = _clearCacheEvent

    /**
     * Written by shareLink with the created short link.
     */
    private val _shortLink = MutableLiveData<String>()
    val shortLinkExposed: MutableLiveData<String>
        get() = _shortLink

    /**
     * Posted by clearSidebarCache after the chosen status store is reset.
     */
    private val _clearCacheLoading = MutableLiveData<ResultEvent<Boolean>>()
    val clearCacheLoadingExposed: MutableLiveData<ResultEvent<Boolean>>
        get() = _clearCacheLoading

    /**
     * Once buildSidebarItems has run, this holds sidebarItemList itself. The listener callbacks
     * insert into that list without setting this value again.
     */
    private val _sidebarItems = MutableLiveData<List<NavMenuItem>>()
    val sidebarItemsExposed: MutableLiveData<List<NavMenuItem>>
        get() = _sidebarItems

    /** The same rows as the list they are published in (sidebarItemList), which SidebarVisibilityListener adds the referee row to. */
    @Suppress("UNCHECKED_CAST")
    val navMenuItems: MutableLiveData<MutableList<NavMenuItem>>
        get() = _sidebarItems as MutableLiveData<MutableList<NavMenuItem>>

    /**
     * Receives a true event from apisListener.onLoadFinished.
     */
    private val _fetchErrorEvent = MutableLiveData<ResultEvent<Boolean>>()
    val fetchErrorEventExposed: MutableLiveData<ResultEvent<Boolean>>
        get() = _fetchErrorEvent

    /** The sidebar's repository, as the referee row's check (RefereeProfileCoroutine) reads the shop's referee settings. */
    val repository: SidebarRepo get() = sidebarRepo

    /** Whether the shop's referee binding needs a signed-in member (RefereeProfileCoroutine). */
    val requireLoginState = MutableLiveData<Boolean?>()

    /** Whether the shop's referee list shows its employee column (RefereeProfileCoroutine). */
    val employeeVisible = MutableLiveData<Boolean?>()

    /** A sign-in is asked for: the shop's referee binding needs one and no member is signed in. */
    val loginEvent = MutableLiveData<ResultEvent<Boolean>>()

    /** The service type (delivery or retail store) the rows were last brought up to date for. */
    val currentType = MutableStateFlow(getCurrentType())

    /**
     * The referee settings are in: the device's referee is checked, asked as a signed-in member's
     * when the shop's binding needs one ([checkRefereeMan]).
     */
    fun setRequireLogin(isRequireLogin: Boolean) = checkRefereeMan(isRequireLogin)

    /** The rows go, to be built again for another service type. */
    fun reset() {
        // Republishing the emptied list lets observers see an empty menu. categoryIndex and the
        // switch fields keep their values, because only reload resets them.
        sidebarItemList.clear()
        _sidebarItems.value = sidebarItemList
    }

    /**
     * The single list that every builder and callback edits. After buildSidebarItems, index 0
     * holds FrequentlyUsedItem, and onActivitiesLoaded relies on that by inserting at index 1.
     */
    private val sidebarItemList: ArrayList<NavMenuItem> = arrayListOf<NavMenuItem>()
    /**
     * Starts with activities on, so they are shown unless onAttributesLoaded reads a switch that
     * is off.
     */
    private val activityMenuState: SidebarActivityState = SidebarActivityState().apply {
        isActivityMenuOn = true
    }

    /**
     * Becomes true only in onAttributesLoaded, right after cmsSidebarInfoAttr is assigned. Both
     * callers of addCustomLinkList check this flag, so the lateinit field is set whenever it is
     * read.
     */
    private var customLinkListEnabled: Boolean = false
    /**
     * Position of the category section title. It is set to the list size when buildSidebarItems
     * reaches the Category group, and moved down one for each row onActivitiesLoaded inserts above
     * it.
     */
    private var categoryIndex: Int = 0
    private var isCategoryMenuOn: Boolean = true
    private lateinit var cmsSidebarInfoAttr: CmsSidebarInfo.Attributes

    /**
     * Handed to SidebarDataHandler, ApisListenerAction and SidebarLoadErrorHandler. Each callback
     * edits sidebarItemList or the fields above in place.
     */
    private val apisListener = object : SidebarRepo.SidebarListener {
        override fun onLoadFinished() {
            _fetchErrorEvent.value = ResultEvent(true)
        }

        override fun onAttributesLoaded(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            this@NavigationPageViewModel.cmsSidebarInfoAttr = cmsSidebarInfoAttr
            // A missing switch leaves custom links off, but keeps the category and activity menus
            // on.
            customLinkListEnabled =
                cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            isCategoryMenuOn = cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true

            activityMenuState.isActivityMenuOn =
                cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
            activityMenuState.activityTitle = cmsSidebarInfoAttr.activityMenu?.title
            activityMenuState.activityCaption = cmsSidebarInfoAttr.activityMenu?.caption
        }

        override fun onSidebarReady() {
            // Returns when custom links are off or onCategoriesLoaded has already inserted them,
            // so this path does not add a second block.
            if (!customLinkListEnabled || sidebarItemList.any { it is CustomLinkItem }) {
                return
            }
            val itemListHolder = ItemListHolder.getInstance()
            // Custom links go just below the category block, which is one section title plus every
            // category item (or one empty-message item). For example, with categoryIndex 4 and 3
            // categories, they start at index 8. With the menu off they start at categoryIndex.
            val categoryCount = itemListHolder.categoryItems.size
            // Empty-block example: categoryIndex 4 with no categories gives 6, which is past the
            // section title and the empty-message row.
            val customLinkStartIndex = when {
                !isCategoryMenuOn -> categoryIndex
                categoryCount == 0 -> categoryIndex + 2
                else -> categoryIndex + 1 + categoryCount
            }
            addCustomLinkList(customLinkStartIndex)
        }

        override fun onCategoriesLoaded(shopCategoryList: ArrayList<Category>) {
            val itemListHolder = ItemListHolder.getInstance()
            // The shared category list is cleared first, so a repeated load replaces the items
            // instead of appending to them.
            val items = itemListHolder.categoryItems
            items.clear()
            for (category in shopCategoryList) {
                val item: CouponItem = CouponItem(category)
                promotionHelper.resolveDisplayType(item)
                items.add(item)
            }
            // The when-expression yields the index just past the category block, which is where
            // custom links start.
            val categoryStartIndex = categoryIndex
            val customLinkStartIndex = if (isCategoryMenuOn) {
                sidebarItemList.add(categoryStartIndex, SectionTitleItem()) // 分類標題
                if (items.isEmpty()) {
                    // The retail-store message is chosen only when preorder is enabled, the
                    // current type is RetailStore and the location store is not enabled. Every
                    // other empty case gets the generic empty message.
                    val emptyMessage = if (AppConfig.isPreorderEnabled() &&
                        getCurrentType() == ServiceType.RetailStore &&
                        !pxPrefs.isLocationStoreEnable2()
                    ) {
                        StringResources.sidebar_category_list_retail_store_not_support_message
                    } else {
                        StringResources.sidebar_category_list_empty_message
                    }
                    val emptyItem = EmptyCategoryItem(emptyMessage)
                    sidebarItemList.add(categoryStartIndex + 1, emptyItem) // 無分類 Element
                    categoryStartIndex + 2
                } else {
                    // Example: with categoryIndex 3 and two categories, the title lands at 3, the
                    // categories at 4 and 5, and custom links start at 6.
                    sidebarItemList.addAll(categoryStartIndex + 1, items) // 分類 Element
                    categoryStartIndex + 1 + items.size
                }
            } else {
                categoryStartIndex
            }
            // The start index depends on categoryIndex, which already counts any activity rows
            // inserted above it.
            if (customLinkListEnabled) {
                addCustomLinkList(customLinkStartIndex)
            }
        }

        override fun onPromotionsLoaded(promotionList: ArrayList<Promotion>) {
            // Only hands the list to promotionHelper and adds no rows itself.
            promotionHelper.classify(promotionList)
        }

        override fun onActivitiesLoaded(activityListDatas: ArrayList<ActivityListData>) {
            // Nothing is added when the activity menu is off or the list is empty.
            if (activityMenuState.isActivityMenuOn && activityListDatas.size > 0) {
                val sidebarActivity = SideBarActivity(activityMenuState.activityTitle)
                for (activity in activityListDatas) {
                    val b = Bundle()
                    // An activity without an id is skipped. The id rides in the row's Bundle next
                    // to the activity detail screen's class name.
                    b.putInt("activityId", activity.activityId ?: continue)
                    val item: NormalItem = NormalItem(
                        activity.activityName,
                        ActivityDetailActivity::class.java.name,
                        b
                    )
                    sidebarActivity.nextList?.add(item)
                }
                val caption = activityMenuState.activityCaption
                // Both rows go in at index 1, just below FrequentlyUsedItem. The caption is
                // inserted second, so it ends up above the activity group. Each insertion pushes
                // the category block down one place, so categoryIndex 3 becomes 4, or 5 with a
                // caption.
                sidebarItemList.add(1, sidebarActivity)
                categoryIndex++
                if (caption != null && caption.length != 0) {
                    sidebarItemList.add(1, SectionItem(caption))
                    categoryIndex++
                }
            }
        }

        override fun onCouponsLoaded(couponList: PhpCouponList) {
            // Null entries are dropped and a null feed becomes an empty list.
            val feed: java.util.ArrayList<PhpCouponItem> = couponList.feed?.filterNotNullTo(java.util.ArrayList()) ?: java.util.ArrayList()
            val promotionSP: SharedPreferences = promotionSPHelper.preferences

            // Once the first-download coupon has been picked, the method returns before recording
            // an impression or setting a badge.
            if (promotionSP.getBoolean("com.coupon.is.firstdownload.picked", false)) {
                return
            }

            // The impression is committed before the coupon itself is checked.
            AnalyticsHolder.get().commitFirstDownloadImpressionIfNoRecorded()

            val firstDownloadItem =
                TelroNex.findAppFirstDownloadItem(feed)

            if (firstDownloadItem != null) {
                val iCoupon = firstDownloadItem.coupon

                // A disabled coupon, or one whose count_limit is at or below usage_limit, ends
                // here without a badge. For example, count_limit 100 with usage_limit 100 returns.
                if (!iCoupon.isEnabled ||
                    iCoupon.count_limit <= iCoupon.usage_limit
                ) {
                    return
                }
            }


            // The badge needs a found coupon with a positive count_limit that is inside its valid
            // period, plus a published row whose navigateName is CouponListDestinationStore. That
            // row gets the badge N.
            if (firstDownloadItem != null &&
                firstDownloadItem.coupon.count_limit > 0 &&
                TelroNex.isWithinValidPeriod(firstDownloadItem) &&
                _sidebarItems.value?.indexOfFirst {
                    it.navigateName == "CouponListDestinationStore"
                } != -1
            ) {
                _sidebarItems.value?.let {
                    it[it.indexOfFirst {
                        it.navigateName == "CouponListDestinationStore"
                    }]
                }?.badge = "N"
            }

        }

        override fun onLoadFailed() {
            // A failed load is reported through the refresh event.
            _refreshEvent.value = ResultEvent(true)
        }

        override fun onECouponsLoaded(ecouponList: ArrayList<ECouponDetail>) {
            // e-coupons are not shown in the side bar, nothing to do
        }
    }

    /**
     * Checks whether the member has referee info and publishes it when the API
     * returns success.
     * */
    fun checkRefereeMan(isShowLoading: Boolean) {
        // Runs in viewModelScope. Any failure goes to ErrorHandler and leaves _refereeInfo
        // unchanged.
        viewModelScope.launch {
            try {
                val guid = UserPreferences().getString("com.torlanix.app.guid")
                // The stored guid and the caller's flag are passed straight to
                // fetchCustomAttributes.
                val r = sidebarRepo.fetchCustomAttributes(guid, isShowLoading)
                if (ApiReturnCode.API0001.toString() == r.returnCode) {
                    _refereeInfo.value = r
                }
            } catch (t: Throwable) {
                ErrorHandler.handleError(t)
            }
        }
    }

    /**
     * Creates a short link for the given url
     * */
    suspend fun shareLink(url: String) {
        // LiveData.value is set directly, so this must be called on the main thread. The finally
        // block clears the loading flag even when createShortLink throws, and the exception still
        // reaches the caller.
        _isShortLinkLoading.value = true

        try {
            val parameters = DynamicLinkParameters(url)
            _shortLink.value = DynamicLinkCreator.createShortLink(parameters)
        } finally {
            _isShortLinkLoading.value = false
        }
    }


    /**
     * Fetches the current SidebarRepo Data and checks the referee toggle
     * */
    fun fetchSidebarData() {
        viewModelScope.launch {
            try {
                // Each emission goes through a new SidebarDataHandler. The referee toggle is
                // applied only when the emission carries refereeEnabled.
                sidebarRepo.fetchSidebarFlow().collect { data ->
                    SidebarDataHandler(sidebarRepo, apisListener)(data)
                    // The sidebar query carries the referee toggle.
                    data.refereeEnabled?.let { RefereeToggleResultHandler(SidebarVisibilityListener(this@NavigationPageViewModel))(it) }
                }
                // Reached only after the flow completes without an exception.
                ApisListenerAction(apisListener).run()
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cleared ViewModel is not reported as a load
                // failure.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Both the sidebar and the referee row are told about the same error.
                SidebarLoadErrorHandler(sidebarRepo, apisListener)(e)
                RefereeToggleErrorHandler(SidebarVisibilityListener(this@NavigationPageViewModel))(e)
            }
        }
    }

    /**
     * Builds the side bar menu items.
     * Depending on the arguments it might show or hide the site languages.
     *
     * @param showLangBar specifies if the side bar will show the site languages or not
     * @param showInventoryFlag specifies if the side bar will show the currency switch or not
     * */
    fun buildSidebarItems(showLangBar: Boolean, showInventoryFlag: Boolean) {
        // Empties the currently published list as well. After an earlier build it is the same
        // object as sidebarItemList.
        _sidebarItems.value?.let {
            (it as MutableList<NavMenuItem>).clear()
        }
        sidebarItemList.clear()
        sidebarItemList.add(FrequentlyUsedItem())
        // Groups are laid out in the order AppConfig.notificationConfig lists them. A name other
        // than the three handled here adds nothing.
        for (group in AppConfig.notificationConfig.value){
            var isResolved = false
            when(group) {
                "InfoModule" -> {
                    // The group's section title is inserted at its starting size, but only if an
                    // item was added. Example: starting size 1 with article and video added puts
                    // the title at 1 and moves them to 2 and 3.
                    val insertIndex = sidebarItemList.size
                    // reading it creates the lazily built instance
                    AnalyticsHolder.infoModule
                    if (AppConfig.isFeatureEnabled(FeatureType.Article)) {
                        val articleItem: ArticleItem = ArticleItem(ContentType.Article)
                        sidebarItemList.add(articleItem)
                        isResolved = true
                    }

                    if (AppConfig.isFeatureEnabled(FeatureType.Album)) {
                        val albumItem : ArticleItem = ArticleItem(ContentType.Album)
                        sidebarItemList.add(albumItem)
                        isResolved = true
                    }

                    if (AppConfig.isFeatureEnabled(FeatureType.Video)) {
                        val videoItem : ArticleItem = ArticleItem(ContentType.Video)
                        sidebarItemList.add(videoItem)
                        isResolved = true
                    }
                    if (AppConfig.isFeatureEnabled(FeatureType.FacebookPage)) {
                        val fanPageBundle: Bundle = Bundle()
                        val item: FanPageItem
                        // When the Facebook fan page is enabled, the row opens a web fragment on a
                        // URL built from the configured page id. Otherwise it opens
                        // FanPageFragment with the title-modifying flag.
                        if (AppConfig.isFbFanPageEnabled()){
                            val facebookPageId = AppConfig.findSettingByEnum(FeatureType.FacebookPage)?.value
                            fanPageBundle.putString(
                                "com.torlanix.extra.url",
                                "https://www.facebook.com/" + facebookPageId
                            )
                            item = FanPageItem(
                                FanPageWebFragment::class.java.name,
                                fanPageBundle
                            )
                        } else {
                            fanPageBundle.putBoolean("bundle.ismodifytitle", true)
                            item = FanPageItem(
                                FanPageFragment::class.java.name,
                                fanPageBundle
                            )
                        }
                        sidebarItemList.add(item)
                        isResolved = true
                    }

                    if (isResolved) {
                        sidebarItemList.add(insertIndex, SectionItem(StringResources.sidebar_section_recommendation))
                    }
                }
                "RetailStore" -> {
                    val insertIndex = sidebarItemList.size
                    // Same pattern as the InfoModule group: the items are added first, then the
                    // store section title goes above them if any item was added.
                    if (AppConfig.isFeatureEnabled(FeatureType.FennoZa)) {
                        val rewardPointSideBar = Bundle()
                        rewardPointSideBar.putInt("rewardpointFragment.tab.key", 0)
                        val item: NormalItem = NormalItem(
                            StringResources.sidebar_item_rewardpoint,
                            RewardPointListFragment::class.java.name,
                            rewardPointSideBar
                        )
                        sidebarItemList.add(item)
                        isResolved = true
                    }
                    if (AppConfig.isShopStoreSettingEnabled()) {
                        val item: NormalItem = NormalItem(
                            StringResources.sidebar_item_physicalstore_info,
                            O2OLocationListFragment::class.java.name,
                            Bundle()
                        )
                        sidebarItemList.add(item)
                        isResolved = true
                    }
                    // The SimpleItem row needs both the inventory flag and the retail store entry.
                    if (AppConfig.isInventoryFlagEnabled() && AppConfig.isRetailStoreEntryEnabled()) {
                        val item: SimpleItem = SimpleItem(Bundle())
                        sidebarItemList.add(item)
                        isResolved = true
                    }

                    // The ChildItem row needs the language code to map to AppEnvironment.Tw and
                    // taiwanFlag to be set.
                    if (AppEnvironment.fromType(AppConfig.getLanguageCode()) == AppEnvironment.Tw &&
                        AppConfig.taiwanFlag) {
                        val item: ChildItem = ChildItem(Bundle())
                        sidebarItemList.add(item)
                        isResolved = true
                    }
                    if (isResolved) {
                        sidebarItemList.add(insertIndex, SectionItem(StringResources.sidebar_section_store))

                    }
                }
                "Category" -> categoryIndex = sidebarItemList.size
            }
        }

        // The invite-code section comes after all configured groups and is added only when
        // isMGOEnabled is true.
        val inviteCodeSharedPrefs =
            InviteCodeSharedPrefs(AppContextHolder.getApplication())
        if (inviteCodeSharedPrefs.isMGOEnabled) {
            sidebarItemList.add(SectionItem(StringResources.invite_code_sidebar_entrance_section_title))
            val item = NormalItem(
                StringResources.invite_code_sidebar_entrance_item_title,
                InviteCodeFragment::class.java.name,
                Bundle()
            )
            sidebarItemList.add(item)
        }

        //關於本店 Section
        sidebarItemList.add(SectionItem(StringResources.sidebar_section_about))
        // The about section always gets the promotion row, the QR code share row, the shop info
        // row and the settings row, in that order, with the online CRM row before settings when
        // present.
        sidebarItemList.add(PromotionItem(Bundle()))
        val qrcodeItem = NormalItem(
            StringResources.sidebar_badges_qrcode,
            "ShareWithBadge",
            Bundle()
        )
        sidebarItemList.add(qrcodeItem)

        // A getRetryCount() result of 2 selects the v2 shop info wording. Any other value selects
        // the standard about-us wording.
        val aboutUsStringId = if (AppConfig.getRetryCount() == 2) {
            StringResources.sidebar_shop_info_wording_v2
        } else {
            StringResources.sidebar_item_aboutus
        }

        sidebarItemList.add(
            NormalItem(aboutUsStringId,
                ShopInformationTabFragment::class.java.name,
                Bundle()
            )
        )
        val onlineCRMCode =
            prefs.sharedPreferences.getString("com.torlanix.shop.onlineCRMCode", null)
        // A missing or empty CRM code adds no row.
        if (onlineCRMCode != null && !onlineCRMCode.isEmpty()) {
            sidebarItemList.add(OnlineCrmItem())
        }

        val settingItem: NormalItem = NormalItem(
            StringResources.sidebar_item_settings,
            SettingsFragment::class.java.name,
            Bundle()
        )
        sidebarItemList.add(settingItem)
        // The language switch and the currency switch are the last rows, each added only when its
        // argument is true.
        if (showLangBar) {
            sidebarItemList.add(SwitchItem(SwitchLangFragment::class.java.name))
        }
        if (showInventoryFlag) {
            sidebarItemList.add(LanguageItem(SwitchCurrencyFragment::class.java.name))
        }

        // Published once. Rows the fetch callbacks add later go into this same list.
        _sidebarItems.value = sidebarItemList
    }


    /**
     * Expands the side bar menu items to show the categories.
     * @param categoryIndex the index of the category
     * @param numColumns the type code that decides which child item is created
     * @param categories the list of categories to show
     * */
    fun bindChildren(categoryIndex: Int, numColumns: Int, categories:List<NavMenuItem>) {
        // A row already marked expend is left alone, so a second call adds no duplicate children,
        // and nothing here clears the flag. Children go right below the row in order: for row 5
        // with three children, they land at 6, 7 and 8.
        _sidebarItems.value?.let {
            if(!it[categoryIndex].expend) {
                it[categoryIndex].expend = true
                val insertPosition = categoryIndex + 1
                categories.forEachIndexed { index: Int, item: NavMenuItem ->
                    val itemPosition = insertPosition + index
                    // The type code picks the row class: 10 gives a SubItem built with 0, 18 a
                    // CategoryItem, 19 a TitleItem, and any other value a plain SubItem.
                    when (numColumns) {
                        10 -> (_sidebarItems.value as? MutableList)?.add(itemPosition, SubItem(item, 0))
                        18 -> (_sidebarItems.value as? MutableList)?.add(itemPosition, CategoryItem(item))
                        19 -> (_sidebarItems.value as? MutableList)?.add(itemPosition, TitleItem(item))
                        else -> (_sidebarItems.value as? MutableList)?.add(itemPosition,SubItem(item))
                    }
                }

            }
        }
    }

    /**
     * Resets the side bar menu.
     * Clears the repositories and clears cache and restarts the loading.
     * @param showLangSwitch specifies if the side bar will show the language switch or not
     * @param showInventoryFlag specifies if the side bar will show the currency switch or not
     * */
    fun reload(showLangSwitch: Boolean, showInventoryFlag: Boolean) {
        // The cache is cleared and the refresh event is posted before any rows are rebuilt.
        clearSidebarCache()
        _refreshEvent.value = ResultEvent(true)
        sidebarItemList.clear()
        // The repository's per-source flags, counters and disposables start over, so the new fetch
        // begins from zero loaded and notified sources.
        sidebarRepo.hasECoupons = false
        sidebarRepo.hasActivities = false
        sidebarRepo.hasPromotions = false
        sidebarRepo.hasAttributes = false
        sidebarRepo.hasCategories = false
        sidebarRepo.hasCoupons = false
        sidebarRepo.loadedCount = 0
        sidebarRepo.notifiedCount = 0
        sidebarRepo.errorReporter.clearDisposables()
        // Position state returns to its defaults first. buildSidebarItems must then run before
        // fetchSidebarData, because the callbacks insert at index 1 and at categoryIndex in the
        // rebuilt list.
        isCategoryMenuOn = true
        customLinkListEnabled = false
        categoryIndex = 0
        buildSidebarItems(showLangSwitch, showInventoryFlag)
        fetchSidebarData()
    }

    /**
     * Handles the clear cache for the side bar
     * */
    fun clearSidebarCache() {
        // isSettingEnabledB decides which status store is reset.
        val clearStatusStoreTemp =
            if (AppConfig.isSettingEnabledB()) SidebarStatusStore else SidebarIndexStatusStore

        clearStatusStoreTemp.reset()
        _clearCacheLoading.value = ResultEvent(true)
    }


    /**
     * Inserts the menu title at the start index and each first-level link after it; with start 8
     * and two links, the title is at 8 and the links at 9 and 10. Nothing is inserted when the
     * menu, or its first-level list, is missing or empty.
     */
    private fun addCustomLinkList(startCustomLinkListIndex: Int) {
        val customLinkListMenu = cmsSidebarInfoAttr.customLinkListMenu
        var customLinkIndex = startCustomLinkListIndex
        if (customLinkListMenu != null &&
            customLinkListMenu.customSideBarFirstLevel != null &&
            !customLinkListMenu.customSideBarFirstLevel!!.isEmpty()
        ) {
            val customListMenuTitleItem: SectionItem =
                SectionItem(customLinkListMenu.title.text)

            sidebarItemList.add(customLinkIndex,customListMenuTitleItem)
            for (firstLevelItems in customLinkListMenu.customSideBarFirstLevel!!) {
                customLinkIndex++
                sidebarItemList.add(customLinkIndex,CustomLinkItem(firstLevelItems))
            }
        }
    }

    /**
     * Holds the activity menu's switch, title and caption from the CMS attributes until
     * onActivitiesLoaded uses them.
     */
    private class SidebarActivityState {
        var isActivityMenuOn = false
        var activityTitle: String? = null
        var activityCaption: String? = null
    }



}
