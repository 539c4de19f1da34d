package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.BadgeNotifySource

/**
 * An icon of the bottom bar, top bar or sidebar: a built-in icon or a custom image, a name, the
 * action it runs and the source of its badge.
 */
class CustomUIBarIconData(
    baseInfo: CustomUISectionBaseInfo,
    val navAction: NavigationAction? = baseInfo.navAction,
    private val icon: LocalResourceIconInfo? = null,
    private val name: String? = null,
    private val notifySource: BadgeNotifySource? = null,
    @get:JvmName("customIcon") val customIcon: CustomUIIconUrl? = null,
    private val customName: CustomUIText? = null,
    val customUrl: String? = baseInfo.customUrl,
) : CustomUISectionWrapper(baseInfo) {
    fun getIcon(): LocalResourceIconInfo = icon ?: LocalResourceIconInfo(null, null)

    fun getCustomIcon(): CustomUIIconUrl? = customIcon

    fun getIconName(): String? = name

    fun getCustomName(): CustomUIText? = customName

    fun getNotificationBadgeSource(): BadgeNotifySource? = notifySource
}
