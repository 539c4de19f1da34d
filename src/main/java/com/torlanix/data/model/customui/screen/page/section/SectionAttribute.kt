package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.type.BadgeMode

/**
 * A section's display attributes: its badge mode and the icon/text colour ("#RRGGBB").
 */
class SectionAttribute(
    private val badgeMode: BadgeMode? = null,
    private val iconColor: String? = null,
) {
    fun getNotificationBadge(): BadgeMode? = badgeMode

    fun getIconColor(): String? = iconColor
}
