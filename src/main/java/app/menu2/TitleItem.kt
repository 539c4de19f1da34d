/*
 * Menu list item of type 21 with a settable title, no icon, and a check state and summary that
 * ignore writes.
 */
package app.menu2

class TitleItem: MenuListItem {
    override var isChecked: Boolean
        get() = false
        set(value) {}
    override var summary: String
        get() = ""
        set(value) {}
    override var title: String? = null
    override val iconResId: Int
        get() = 0
    override val type: Int
        get() = 21
}
