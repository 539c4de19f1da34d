/*
 * Applies an Int count to a badge through BadgeHelper.applyBadgeMode, then writes that count into
 * the content description of the badge's target view.
 */
package app.customui2

import badge.Badge
import badge.BadgeView
import com.torlanix.data.model.customui.type.BadgeMode
import app.resources.StringIds

class BadgeDescriptionUpdateAction(private val badgeHelper: BadgeHelper, private val badgeView: Badge, private val badgeMode: BadgeMode) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any value that is not an Int, null included, makes this cast throw.
        val count = value as Int
        BadgeHelper.applyBadgeMode(badgeHelper, badgeView, badgeMode, count)

        val targetView = (badgeView as BadgeView).targetView
        val context = targetView.context
        targetView.contentDescription = String.format(context.getString(StringIds.content_des_fav_button_badge), count.toString())
    }
}
