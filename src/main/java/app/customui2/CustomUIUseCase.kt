/*
 * Builds the page description that the custom UI draws for the home and side bar screens. For each
 * screen and page pair it picks among a fixed legacy side bar header, a config cached in shared
 * preferences, a remote config and built-in default sections. getConfigByPage is the entry point.
 * For the four cached pairs it first makes sure forceUpdateLocalConfig has run once, then reads
 * the stored JSON through readPrefs and loadPage. forceUpdateLocalConfig fetches both screens,
 * saves every page and preloads its images through prefetchIcons, while the one-time flag in the
 * companion object is shared by all instances.
 */
package app.customui2

import app.settings.AppConfig
import app.settings.HomeFooterTypeToken
import app.settings.HomeHeaderTypeToken
import app.settings.ServiceProviderSettings
import app.settings.SideBarFrequentlyUsedTypeToken
import app.settings.SideBarHeaderTypeToken
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.LayoutStructure
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.screen.page.section.LocalResourceIconInfo
import com.torlanix.data.model.customui.screen.page.section.SectionAttribute
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.data.model.customui.type.CustomUISectionType
import java.lang.reflect.Type

/**
 * Keeps no state of its own besides repo; every read and write goes through the repository or the
 * shared flag below.
 */
class CustomUIUseCase(private val repo: CustomUIRepository) {
    companion object {
        /**
         * Set at the very start of forceUpdateLocalConfig, before either fetch. Later
         * getConfigByPage calls therefore skip the refresh even when the fetch returned null or
         * threw.
         */
        private var localConfigUpdated = false
    }

    /**
     * Fetches the whole Home screen and then the whole SideBar screen, passing a null page type,
     * and stores and preloads every page. A null remote result skips only that screen. Exceptions
     * from the repository are not caught here.
     */
    suspend fun forceUpdateLocalConfig() {
        localConfigUpdated = true
        // Each page is saved before its images are preloaded, so the page's config is already
        // written if the preload fails. A failure still stops the pages after it.
        repo.getRemoteConfig(CustomUIScreenType.Home, null)?.let { homeScreen ->
            homeScreen.pages.forEach { page ->
                repo.saveConfig(CustomUIScreenType.Home, page)
                // Copied into a new ArrayList to match prefetchIcons' parameter type.
                prefetchIcons(ArrayList(page.sections))
            }
        }
        repo.getRemoteConfig(CustomUIScreenType.SideBar, null)?.let { sideScreen ->
            sideScreen.pages.forEach { page ->
                repo.saveConfig(CustomUIScreenType.SideBar, page)
                prefetchIcons(ArrayList(page.sections))
            }
        }
    }

    @Suppress("MaxLineLength")
    fun prefetchIcons(list: ArrayList<CustomUISectionWrapper>) {
        // Nullable elements let optional fields be added directly; the nulls are removed just
        // before the preload.
        val urls: MutableList<String?> = mutableListOf()
        list.forEach { section ->
            when (section) {
                is CustomUIBarIconData -> {
                    urls.add(section.customIcon?.normalUrl)
                    urls.add(section.customIcon?.activeUrl)
                }
                is CustomUITopBarImageData -> {
                    urls.add(section.imageUrl)
                }
                else -> {}
            }
        }

        // Still called, with an empty list, when no section has a URL.
        repo.picassoPreload(urls.filterNotNull())
    }

    /**
     * Returns the page to render and never returns null. The legacy side bar header wins first.
     * Otherwise the raw page comes from prefs for cached pairs or from the first remote page for
     * other pairs, falling back to an empty page with the pair's default layout. The sections are
     * then replaced by built-in defaults whenever the layout is one of the three default layouts,
     * and kept only for other layouts.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
    suspend fun getConfigByPage(
        screenType: CustomUIScreenType,
        pageType: CustomUIPageType
    ): CustomUIPageDataWrapper {
        // Service Provider 內部頁面 (side bar)，未啟用 enableServiceProvider 時顯示舊版的 logo
        val sidebarOldVersionWrapper = when {
            // The flag is read on every call, so changing enableServiceProvider changes the next
            // result. This wrapper is returned as built and skips the cache, the remote fetch and
            // the one-time refresh.
            !ServiceProviderSettings.enableServiceProvider.value &&
                screenType == CustomUIScreenType.SideBar &&
                pageType == CustomUIPageType.Header -> CustomUIPageDataWrapper(
                pageName = "sidebarHeader",
                layoutType = CustomUILayoutType.TopBarDefault,
                layoutStructure = LayoutStructure(
                    orderedSectionIds = listOf(CustomUISectionType.ShopLogo.value)
                ),
                pageAttribute = null,
                sections = listOf(
                    CustomUIShopLogoData(
                        baseInfo = CustomUISectionBaseInfo(
                            sectionType = CustomUISectionType.ShopLogo,
                            sectionId = CustomUISectionType.ShopLogo.value,
                            order = 0
                        ),
                        logoUrl = ""
                    )
                )
            )
            else -> null
        }

        // run executes in every case except SideBar/Header with the service provider disabled.
        val finalWrapper = sidebarOldVersionWrapper ?: run {
            val rawData = when {
                // Kotlin's && binds tighter than ||, so each line is one screen/page pair. These
                // are exactly the four pairs that readPrefs has a key for; any other pair would
                // get null from readPrefs, so they go to the remote config instead.
                screenType == CustomUIScreenType.Home && pageType == CustomUIPageType.Header ||
                    screenType == CustomUIScreenType.Home && pageType == CustomUIPageType.Footer ||
                    screenType == CustomUIScreenType.SideBar && pageType == CustomUIPageType.Header ||
                    screenType == CustomUIScreenType.SideBar && pageType == CustomUIPageType.FrequentlyUsed
                -> {
                    // forceUpdateLocalConfig suspends until both screens are fetched and saved, so
                    // the read below runs only after that refresh has finished.
                    if (localConfigUpdated.not()) {
                        forceUpdateLocalConfig()
                    }
                    // Null when the key is absent or holds an empty string; the Elvis fallback
                    // below then supplies an empty page.
                    readPrefs(screenType, pageType)
                }
                else -> {
                    // Asks for this single page and takes the first page of the returned screen. A
                    // null screen or an empty page list falls through to the default page.
                    repo.getRemoteConfig(screenType, pageType)?.pages?.firstOrNull()
                }
            } ?: CustomUIPageWrapper(
                configVersion = 1,
                pageId = "",
                pageType = pageType,
                layoutType = when (screenType) {
                    // Home/Header and SideBar/Header get TopBarDefault, Home/Footer gets
                    // BottomBarDefault and SideBar/FrequentlyUsed gets FrequentlyUsedDefault. Any
                    // other pair gets None, which keeps the empty section list.
                    CustomUIScreenType.Home -> when (pageType) {
                        CustomUIPageType.Header -> CustomUILayoutType.TopBarDefault
                        CustomUIPageType.Footer -> CustomUILayoutType.BottomBarDefault
                        else -> CustomUILayoutType.None
                    }
                    CustomUIScreenType.SideBar -> when (pageType) {
                        CustomUIPageType.Header -> CustomUILayoutType.TopBarDefault
                        CustomUIPageType.FrequentlyUsed -> CustomUILayoutType.FrequentlyUsedDefault
                        else -> CustomUILayoutType.None
                    }
                    else -> CustomUILayoutType.None
                },
                layoutStructure = if (screenType == CustomUIScreenType.Home && pageType == CustomUIPageType.Header) {
                    // Only Home/Header gets a logo-only structure here. The copy step sets the
                    // same structure again for every TopBarDefault page, so this value does not
                    // change the result.
                    LayoutStructure(orderedSectionIds = listOf(CustomUISectionType.ShopLogo.value))
                } else {
                    null
                },
                pageAttribute = null,
                sections = emptyList()
            )

            // Sections depend only on layoutType, not on where rawData came from. A cached or
            // remote page with one of the three default layouts has its own sections discarded and
            // replaced by the built-in ones.
            val sections: List<CustomUISectionWrapper> = when (rawData.layoutType) {
                // Five fixed tabs with orders 0 to 4: Home, Favorite, ShoppingCart, Search and
                // Member. Favorite, ShoppingCart and Member carry a count badge mode and a notify
                // source. The search tab's sectionId is SearchPage while its name is Search.
                CustomUILayoutType.BottomBarDefault -> listOf(
                    CustomUIBarIconData(
                        baseInfo = CustomUISectionBaseInfo(
                            sectionId = "Home",
                            sectionType = CustomUISectionType.BottomBarIcon,
                            order = 0,
                            navAction = NavigationAction.NavToHome
                        ),
                        navAction = NavigationAction.NavToHome,
                        icon = LocalResourceIconInfo(
                            normalIconType = NavIconType.Home.value,
                            activeIconType = NavIconType.HomeSolid.value
                        ),
                        name = "Home"
                    ),
                    CustomUIBarIconData(
                        baseInfo = CustomUISectionBaseInfo(
                            sectionId = "Favorite",
                            sectionType = CustomUISectionType.BottomBarIcon,
                            order = 1,
                            attribute = SectionAttribute(
                                badgeMode = BadgeMode.Count
                            ),
                            navAction = NavigationAction.NavToFavorite
                        ),
                        navAction = NavigationAction.NavToFavorite,
                        icon = LocalResourceIconInfo(
                            normalIconType = NavIconType.Fav.value,
                            activeIconType = NavIconType.FavActive.value
                        ),
                        name = "Favorite",
                        notifySource = BadgeNotifySource.Favorite
                    ),
                    CustomUIBarIconData(
                        baseInfo = CustomUISectionBaseInfo(
                            sectionId = "ShoppingCart",
                            sectionType = CustomUISectionType.BottomBarIcon,
                            order = 2,
                            attribute = SectionAttribute(
                                badgeMode = BadgeMode.Count
                            ),
                            navAction = NavigationAction.NavToShoppingCart
                        ),
                        navAction = NavigationAction.NavToShoppingCart,
                        icon = LocalResourceIconInfo(
                            normalIconType = NavIconType.Cart.value,
                            activeIconType = NavIconType.CartSolid.value
                        ),
                        name = "ShoppingCart",
                        notifySource = BadgeNotifySource.ShoppingCart
                    ),
                    CustomUIBarIconData(
                        baseInfo = CustomUISectionBaseInfo(
                            sectionId = "SearchPage",
                            sectionType = CustomUISectionType.BottomBarIcon,
                            order = 3,
                            navAction = NavigationAction.NavToSearchPage
                        ),
                        navAction = NavigationAction.NavToSearchPage,
                        name = "Search",
                        icon = LocalResourceIconInfo(
                            normalIconType = NavIconType.Search.value,
                            activeIconType = NavIconType.SearchSolid.value
                        )
                    ),
                    CustomUIBarIconData(
                        baseInfo = CustomUISectionBaseInfo(
                            sectionId = "Member",
                            sectionType = CustomUISectionType.BottomBarIcon,
                            order = 4,
                            attribute = SectionAttribute(
                                badgeMode = BadgeMode.Count
                            ),
                            navAction = NavigationAction.NavToMember
                        ),
                        navAction = NavigationAction.NavToMember,
                        icon = LocalResourceIconInfo(
                            normalIconType = NavIconType.Member.value,
                            activeIconType = NavIconType.MemberSolid.value
                        ),
                        name = "Member",
                        notifySource = BadgeNotifySource.BrivaNor
                    )
                )
                // A single shop logo section whose id is the ShopLogo type value. That id matches
                // the ordered id list the copy step sets for TopBarDefault.
                CustomUILayoutType.TopBarDefault -> listOf(
                    CustomUIShopLogoData(
                        baseInfo = CustomUISectionBaseInfo(
                            sectionType = CustomUISectionType.ShopLogo,
                            sectionId = CustomUISectionType.ShopLogo.value,
                            order = 0
                        ),
                        logoUrl = ""
                    )
                )
                // Four side bar shortcuts with orders 0 to 3, none with an active icon. Coupon and
                // Announce carry count badges and notify sources.
                CustomUILayoutType.FrequentlyUsedDefault -> {
                    mutableListOf<CustomUISectionWrapper>(
                        CustomUIBarIconData(
                            baseInfo = CustomUISectionBaseInfo(
                                sectionId = "Coupon",
                                sectionType = CustomUISectionType.SideBarIcon,
                                order = 0,
                                attribute = SectionAttribute(
                                    badgeMode = BadgeMode.Count
                                ),
                                navAction = NavigationAction.NavToCoupon
                            ),
                            navAction = NavigationAction.NavToCoupon,
                            name = "Coupon",
                            icon = LocalResourceIconInfo(
                                normalIconType = NavIconType.Coupon.value,
                                activeIconType = null
                            ),
                            notifySource = BadgeNotifySource.Coupon
                        ),
                        CustomUIBarIconData(
                            baseInfo = CustomUISectionBaseInfo(
                                sectionId = "Discount",
                                sectionType = CustomUISectionType.SideBarIcon,
                                order = 1,
                                navAction = NavigationAction.NavToDiscount
                            ),
                            navAction = NavigationAction.NavToDiscount,
                            name = "Discount",
                            icon = LocalResourceIconInfo(
                                normalIconType = NavIconType.Discount.value,
                                activeIconType = null
                            )
                        ),
                        CustomUIBarIconData(
                            baseInfo = CustomUISectionBaseInfo(
                                sectionId = "Announce",
                                sectionType = CustomUISectionType.SideBarIcon,
                                order = 2,
                                attribute = SectionAttribute(
                                    badgeMode = BadgeMode.Count
                                ),
                                navAction = NavigationAction.NavToAnnounce
                            ),
                            navAction = NavigationAction.NavToAnnounce,
                            name = "Announce",
                            icon = LocalResourceIconInfo(
                                normalIconType = NavIconType.Announce.value,
                                activeIconType = null
                            ),
                            notifySource = BadgeNotifySource.Announce
                        ),
                        CustomUIBarIconData(
                            baseInfo = CustomUISectionBaseInfo(
                                sectionId = "History",
                                sectionType = CustomUISectionType.SideBarIcon,
                                order = 3,
                                navAction = NavigationAction.NavToHistory
                            ),
                            navAction = NavigationAction.NavToHistory,
                            name = "History",
                            icon = LocalResourceIconInfo(
                                normalIconType = NavIconType.History.value,
                                activeIconType = null
                            )
                        )
                    ).apply {
                        // With the board module on, BoardList is inserted at list index 2. The
                        // list becomes Coupon, Discount, BoardList, Announce, History, with order
                        // values 0, 1, 2, 2, 3, because the items after it keep their own orders.
                        if (AppConfig.remoteConfig.boardModuleEnabled) {
                            add(
                                2,
                                CustomUIBarIconData(
                                    baseInfo = CustomUISectionBaseInfo(
                                        sectionId = "BoardList",
                                        sectionType = CustomUISectionType.SideBarIcon,
                                        order = 2,
                                        navAction = NavigationAction.NavToBoardList
                                    ),
                                    navAction = NavigationAction.NavToBoardList,
                                    name = "BoardList",
                                    icon = LocalResourceIconInfo(
                                        normalIconType = NavIconType.BoardList.value,
                                        activeIconType = null
                                    )
                                )
                            )
                        }
                    }
                }
                else -> rawData.sections
            }
            // Copies rawData field by field but with the chosen sections, then converts the result
            // into the data wrapper that is returned. For TopBarDefault the ordered ids become the
            // single ShopLogo id. For other layouts the stored structure, which may be null, is
            // kept.
            CustomUIPageDataWrapper.from(
                CustomUIPageWrapper(
                    configVersion = rawData.configVersion,
                    pageId = rawData.pageId,
                    pageType = rawData.pageType,
                    layoutType = rawData.layoutType,
                    layoutStructure = if (rawData.layoutType == CustomUILayoutType.TopBarDefault) {
                        LayoutStructure(orderedSectionIds = listOf(CustomUISectionType.ShopLogo.value))
                    } else {
                        rawData.layoutStructure
                    },
                    pageAttribute = rawData.pageAttribute,
                    sections = sections
                )
            )
        }
        // Either the legacy wrapper or the converted page; neither path produces null.
        return finalWrapper
    }

    /**
     * Maps each cached screen/page pair to its own shared preferences key and Gson type token, and
     * returns null for every other pair. The four pairs must stay in step with the condition in
     * getConfigByPage, or a cached pair would always fall back to the default page.
     */
    private fun readPrefs(
        screenType: CustomUIScreenType,
        pageType: CustomUIPageType
    ) = when (screenType) {
        CustomUIScreenType.Home -> {
            when (pageType) {
                CustomUIPageType.Header -> {
                    loadPage<CustomUIPageWrapper>(
                        "com.torlanix.custom.ui.config.home.header",
                        HomeHeaderTypeToken().getType()
                    )
                }

                CustomUIPageType.Footer -> {
                    loadPage<CustomUIPageWrapper>(
                        "com.torlanix.custom.ui.config.home.footer",
                        HomeFooterTypeToken().getType()
                    )
                }

                else -> null
            }
        }

        CustomUIScreenType.SideBar -> {
            when (pageType) {
                CustomUIPageType.Header -> {
                    loadPage<CustomUIPageWrapper>(
                        "com.torlanix.custom.ui.config.side.bar.header",
                        SideBarHeaderTypeToken().getType()
                    )
                }

                CustomUIPageType.FrequentlyUsed -> {
                    loadPage<CustomUIPageWrapper>(
                        "com.torlanix.custom.ui.config.side.bar.frequently.used",
                        SideBarFrequentlyUsedTypeToken().getType()
                    )
                }

                else -> null
            }
        }

        else -> null
    }

    /**
     * Reads a JSON string from the repository's preferences and parses it with the repository's
     * Gson instance against tokenType. The reified T only types the result, while tokenType
     * decides what is built, so the two must describe the same class. Malformed JSON is not caught
     * here and reaches the caller of getConfigByPage.
     */
    @Suppress("ReturnCount")
    private inline fun <reified T : Any> loadPage(key: String, tokenType: Type): T? {
        val configPrefs = repo.getConfigPrefs()
        // The empty default and the Elvis guard turn both an absent key and a null result into the
        // empty case, which returns null just below.
        val configJson = configPrefs.sharedPreferences.getString(key, "") ?: ""
        if (configJson.isEmpty()) return null
        return configPrefs.gson.fromJson<T>(configJson, tokenType)
    }
}
