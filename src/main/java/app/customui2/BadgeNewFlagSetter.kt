/*
 * Sets the badge text to "N" for true and to null for false; any value that is not a Boolean makes
 * the cast throw.
 */
package app.customui2

import badge.Badge
import badge.BadgeView

class BadgeNewFlagSetter(private val badgeView: Badge) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val setBadgeNew = value as Boolean
        if (setBadgeNew) {
            (badgeView as BadgeView).setBadgeText("N")
        } else {
            (badgeView as BadgeView).setBadgeText(null)
        }
    }
}
