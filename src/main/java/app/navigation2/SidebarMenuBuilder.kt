/*
 * Builds the navigation drawer's entries from app config, shared preferences and locale settings,
 * using SidebarItemCreator for standard items and building special ones directly. buildItems
 * returns a new list in a fixed order: invite-code section, about section, add-line entry,
 * referee, settings, language and currency. Each optional block is kept or skipped by its own
 * check. The two section methods go through withHeader and return either a header followed by
 * their items or nothing.
 */
package app.navigation2

import android.content.Context
import app.base2.StringUtils
import app.resource.StringResources
import app.resources.StringIds
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import invitecode.InviteCodeSharedPrefs
import navigation.NavigationItemData
import navigation.NavigationItemState
import navigation.NavigationItemType
import navigation.NavigationTarget
import navigation.RefereeKind
import navigation.SidebarRecord
import navigation.NavigationItemInfo
import sidebar.SidebarItem
import app.locale.CurrencyUtils
import app.config2.FeatureType
import v2.ContentType

/**
 * Builds the list of [SidebarItem]s shown in the navigation drawer.
 */
class SidebarMenuBuilder(val itemCreator: SidebarItemCreator) {

    /**
     * The "InfoModule" section: the article, album and video lists the shop's features switch on,
     * under the recommendation header; nothing when none is on.
     */
    fun createInfoModuleList(): List<SidebarItem> {
        // The pairs keep the order Article, Album, Video, and filter keeps that order among the
        // enabled ones.
        val items = listOf(
            FeatureType.Article to ContentType.Article,
            FeatureType.Album to ContentType.Album,
            FeatureType.Video to ContentType.Video,
        ).filter { AppConfig.isFeatureEnabled(it.first) }.map { itemCreator.createContentItem(it.second) }
        // Example: with only Album enabled the result has two entries, the recommendation header
        // and then the Album item.
        return withHeader(StringResources.sidebar_section_recommendation, items)
    }

    /**
     * The "RetailStore" section: reward points (FennoZa feature) and the physical stores (when the
     * shop's store info is on), under the store header; nothing when neither is on.
     */
    fun createRetailStoreCategory(): List<SidebarItem> {
        val context = itemCreator.context
        val items = ArrayList<SidebarItem>()
        // Reward points come before the physical store entry whenever both checks pass.
        if (AppConfig.isFeatureEnabled(FeatureType.FennoZa)) {
            items.add(itemCreator.createNavItem(context.getString(StringResources.sidebar_item_rewardpoint), NavigationTarget.RewardPoint))
        }
        if (AppConfig.isShopStoreSettingEnabled()) {
            items.add(itemCreator.createNavItem(context.getString(StringResources.sidebar_item_physicalstore_info), NavigationTarget.StoreInfo))
        }
        return withHeader(StringResources.sidebar_section_store, items)
    }

    /**
     * Dropping the header for an empty list keeps a section title from showing with nothing under
     * it.
     */
    private fun withHeader(titleRes: Int, items: List<SidebarItem>): List<SidebarItem> =
        if (items.isEmpty()) emptyList()
        else listOf(SidebarItemCreator.createSectionHeader(itemCreator.context.getString(titleRes))) + items

    /**
     * Each flag gates only its own block; the about section and settings are added whatever the
     * flags say.
     */
    fun buildItems(isShowLanguage: Boolean, isShowCurrency: Boolean, isShowReferee: Boolean): ArrayList<SidebarItem> {
        val itemList = ArrayList<SidebarItem>()

        val context = itemCreator.context

        // The invite section, a header and one InviteCode entry, is added first and only when the
        // prefs' isMGOEnabled is true.
        if (InviteCodeSharedPrefs(context).isMGOEnabled) {
            val inviteSectionItems = listOf(
                SidebarItemCreator.createSectionHeader(
                    context.getString(StringResources.invite_code_sidebar_entrance_section_title)
                ),
                itemCreator.createNavItem(
                    context.getString(StringResources.invite_code_sidebar_entrance_item_title),
                    NavigationTarget.InviteCode,
                )
            )
            itemList.addAll(inviteSectionItems)
        }

        // The about section always appears: a header, two share entries that open dialogs, and the
        // about-us entry.
        val aboutUsSectionNormalItems = listOf(
            SidebarItemCreator.createSectionHeader(
                context.getString(StringResources.sidebar_section_about)
            ),
            itemCreator.createShareItem(
                context.getString(StringResources.share_app_sidebar_title),
                NavigationItemType.ShareApp,
            ),
            itemCreator.createShareItem(
                context.getString(StringResources.sidebar_badges_qrcode),
                NavigationItemType.ShareAppWithQRCode,
            ),
            itemCreator.createNavItem(
                title = if (AppConfig.getShopInfoWordingVersion() == 2) {
                    // Shop info wording version 2 picks the alternative title; every other version
                    // uses the about-us title.
                    context.getString(StringResources.sidebar_shop_info_wording_v2)
                } else {
                    context.getString(StringResources.sidebar_item_aboutus)
                },
                target = NavigationTarget.AboutUs
            ),
        )
        itemList.addAll(aboutUsSectionNormalItems)

        // The add-line entry needs a stored CRM code that is neither null nor empty.
        val crmCode = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            .getString("com.torlanix.shop.onlineCRMCode", null)
        if (!crmCode.isNullOrEmpty()) {
            val sp = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
            // The link is a fixed prefix followed by the same stored code, read again through a
            // second lookup of the same preferences file.
            val addLinUrl = when {
                sp.contains("com.torlanix.shop.onlineCRMCode") ->
                    "https://line.naver.jp/ti/p/" + sp.getString("com.torlanix.shop.onlineCRMCode", "")
                else -> ""
            }
            val title = context.getString(StringResources.sidebar_item_addline)
            val nav = NavigationItemData.Nav(NavigationTarget.AddLine(addLinUrl))
            // Its analytics action is the add-to-line label string rather than the entry's title,
            // unlike the items from SidebarItemCreator.
            val analytics = SidebarRecord(
                category = context.getString(StringIds.fa_side_bar_nav_menu),
                action = context.getString(StringIds.ga_sidebar_label_add_to_line),
            )
            itemList.add(
                SidebarItem.NormalItem(
                    title = title,
                    clickData = nav,
                    stateData = NavigationItemState.Info(NavigationItemInfo(title, nav, analytics)),
                    extraData = analytics,
                )
            )
        }

        // The referee item uses Referee click data instead of a navigation target, so it is built
        // here directly.
        if (isShowReferee) {
            val clickData = NavigationItemData.Referee(RefereeKind.Referee)
            val analytics = SidebarRecord(
                category = context.getString(StringIds.fa_side_bar_nav_menu),
                action = context.getString(StringResources.sidebar_referee),
            )
            // The title is the referrer code from AppConfig, falling back to the generic referee
            // string when the code is null or empty.
            var refereeTitle = AppConfig.getReferrerCode()
            if (StringUtils.isNullOrEmpty(refereeTitle)) {
                refereeTitle = context.getString(StringResources.referee)
            }
            val refereeItem = SidebarItem.NormalItem(
                title = refereeTitle,
                clickData = clickData,
                stateData = NavigationItemState.Info(
                    NavigationItemInfo(
                        title = refereeTitle,
                        clickData = clickData,
                        extraData = analytics,
                    )
                ),
                extraData = analytics,
            )
            itemList.add(refereeItem)
        }

        // Settings is always present, after referee and before language and currency.
        itemList.add(
            itemCreator.createNavItem(
                title = context.getString(StringResources.sidebar_item_settings),
                target = NavigationTarget.Settings,
            )
        )

        if (isShowLanguage) {
            val localeSettings = LocaleCurrencySettings(context)
            val analytics = SidebarRecord(
                category = context.getString(StringIds.fa_side_bar_nav_menu),
                action = context.getString(StringResources.sidebar_language),
            )
            // The visible title is the current display language, or the language label when that
            // is null or empty. The state title is the switch-language action bar title.
            val language = CurrencyUtils.getDisplayLanguage(localeSettings)
            itemList.add(
                SidebarItem.NormalItem(
                    title = if (language.isNullOrEmpty()) {
                        context.getString(StringResources.sidebar_language)
                    } else {
                        language
                    },
                    clickData = NavigationItemData.Nav(NavigationTarget.Language),
                    stateData = NavigationItemState.Info(
                        NavigationItemInfo(
                            title = context.getString(StringResources.actionbar_title_switch_lang),
                            clickData = NavigationItemData.Nav(NavigationTarget.Language),
                            extraData = analytics,
                        )
                    ),
                    extraData = analytics,
                    iconText = context.getString(StringIds.icon_common_globe),
                )
            )
        }

        if (isShowCurrency) {
            val localeSettings = LocaleCurrencySettings(context)
            val analytics = SidebarRecord(
                category = context.getString(StringIds.fa_side_bar_nav_menu),
                action = context.getString(StringResources.sidebar_currency),
            )

            // Linear search for the entry whose key equals switchCurrency2, whose code becomes the
            // title. Example: with no matching key the title stays empty, yet the item is still
            // added.
            val currencySet = CurrencyUtils.getCurrencies(localeSettings)
            val switchCurrency = localeSettings.switchCurrency2
            var currency = ""
            for ((key, value) in currencySet) {
                if (key == switchCurrency) {
                    currency = value.code
                    break
                }
            }
            // The two positional arguments are the title and the click data; the icon text comes
            // from the common currency icon string.
            itemList.add(
                SidebarItem.NormalItem(
                    currency,
                    NavigationItemData.Nav(NavigationTarget.Currency),
                    stateData = NavigationItemState.Info(
                        NavigationItemInfo(
                            title = context.getString(StringResources.actionbar_title_switch_currency),
                            clickData = NavigationItemData.Nav(NavigationTarget.Currency),
                            extraData = analytics,
                        )
                    ),
                    extraData = analytics,
                    iconText = context.getString(StringIds.icon_common_currency),
                )
            )
        }
        // Each call returns a new list, so callers may change it without affecting later builds.
        return itemList
    }
}
