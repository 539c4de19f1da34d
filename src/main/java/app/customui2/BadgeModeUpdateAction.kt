/*
 * Sets a badge's number from an Int count through BadgeHelper.applyBadgeMode; any value that is
 * not an Int makes the cast throw.
 */
package app.customui2

import badge.Badge
import com.torlanix.data.model.customui.type.BadgeMode

class BadgeModeUpdateAction(private val badgeHelper: BadgeHelper, private val badgeView: Badge, private val badgeMode: BadgeMode) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val count = value as Int
        BadgeHelper.applyBadgeMode(badgeHelper, badgeView, badgeMode, count)
    }
}
