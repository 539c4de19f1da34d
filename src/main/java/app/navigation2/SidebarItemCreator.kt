/*
 * Turns a title plus a destination into sidebar entries. Each normal item carries an analytics
 * SidebarRecord whose category is the shared side-bar menu string and whose action is the title.
 * The item repeats its title, click data and record inside a NavigationItemState.Info. Navigation
 * items click through to a NavigationTarget, share items open a dialog of a NavigationItemType,
 * and content items take their title from app settings.
 */
package app.navigation2

import android.content.Context
import app.config2.FeatureType
import app.resources.StringIds
import app.settings.AppConfig
import navigation.NavigationItemData
import navigation.NavigationItemState
import navigation.NavigationItemType
import navigation.NavigationTarget
import navigation.SidebarRecord
import navigation.NavigationItemInfo
import sidebar.SidebarItem
import v2.ContentType

/**
 * Builds the [SidebarItem]s used by [SidebarMenuBuilder], each paired with its
 * navigation target and analytics record.
 */
class SidebarItemCreator(val context: Context) {

    fun createNavItem(title: String, target: NavigationTarget): SidebarItem.NormalItem {
        val analytics = SidebarRecord(
            category = context.getString(StringIds.fa_side_bar_nav_menu),
            action = title,
        )
        return SidebarItem.NormalItem(
            title = title,
            clickData = NavigationItemData.Nav(target),
            stateData = NavigationItemState.Info(
                NavigationItemInfo(title, NavigationItemData.Nav(target), analytics)
            ),
            extraData = analytics,
        )
    }

    /**
     * Same shape as createNavItem, but the click data is a Dialog of the given type instead of a
     * Nav.
     */
    fun createShareItem(title: String, type: NavigationItemType): SidebarItem.NormalItem {
        val analytics = SidebarRecord(
            category = context.getString(StringIds.fa_side_bar_nav_menu),
            action = title,
        )
        return SidebarItem.NormalItem(
            title = title,
            clickData = NavigationItemData.Dialog(type),
            stateData = NavigationItemState.Info(
                NavigationItemInfo(title, NavigationItemData.Dialog(type), analytics)
            ),
            extraData = analytics,
        )
    }

    fun createContentItem(type: ContentType): SidebarItem.NormalItem {
        // Article, Album and Video each read their title from the matching FeatureType setting.
        // Any other ContentType gets an empty title, which then also becomes the analytics action.
        val title = when (type) {
            ContentType.Article -> AppConfig.resolveSettingValue(FeatureType.Article)
            ContentType.Album -> AppConfig.resolveSettingValue(FeatureType.Album)
            ContentType.Video -> AppConfig.resolveSettingValue(FeatureType.Video)
            else -> ""
        }
        val nav = NavigationItemData.Nav(NavigationTarget.Content(type, title))
        val analytics = SidebarRecord(
            category = context.getString(StringIds.fa_side_bar_nav_menu),
            action = title,
        )
        return SidebarItem.NormalItem(
            title = title,
            clickData = NavigationItemData.Nav(NavigationTarget.Content(type, title)),
            stateData = NavigationItemState.Info(NavigationItemInfo(title, nav, analytics)),
            extraData = analytics,
        )
    }

    companion object {
        /**
         * Headers carry only a title, with no click or analytics data.
         */
        fun createSectionHeader(title: String): SidebarItem.SectionItem =
            SidebarItem.SectionItem(title)
    }
}
