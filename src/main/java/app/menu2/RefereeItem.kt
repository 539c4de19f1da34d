package app.menu2

import androidx.annotation.DrawableRes

/** The referee row of a member who has one: its message names the referee's store and name. */
class RefereeItem(@DrawableRes iconRes: Int, title: String, message: String) : ProfileItem() {
    init {
        this.iconRes = iconRes
        this.title = title
        this.message = message
    }
}
