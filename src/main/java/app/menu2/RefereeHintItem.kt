package app.menu2

import androidx.annotation.DrawableRes

/** The referee row of a member without one: its message tells how to get one. */
class RefereeHintItem(@DrawableRes iconRes: Int, title: String, message: String) : ProfileItem() {
    init {
        this.iconRes = iconRes
        this.title = title
        this.message = message
    }
}
