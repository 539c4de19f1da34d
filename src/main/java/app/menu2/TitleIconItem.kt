/*
 * Menu list item of type 22 with a fixed icon and title, whose check state and summary ignore
 * writes.
 */
package app.menu2

import androidx.annotation.DrawableRes

class TitleIconItem(
        @DrawableRes override val iconResId: Int,
        override val title: String
) : MenuListItem {
    override var isChecked: Boolean
        get() = false
        set(value) {}
    override var summary: String
        get() = ""
        set(value) {}
    override val type: Int
        get() = 22
}
