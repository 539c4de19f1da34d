package app.menu2

import androidx.annotation.DrawableRes

/**
 * A row of the notification settings list (NotificationSettingsPresenter.buildSettingItems): its
 * icon, title, message under the title and whether its switch is on. Each kind of row is its own
 * subclass, so the list tells the rows apart by class.
 */
abstract class ProfileItem {
    @DrawableRes
    var iconRes: Int = 0
    var title: String? = null
    var message: String? = null
    var isEnabled: Boolean = false
}
