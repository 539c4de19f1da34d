package app.menu2

/**
 * One row of a settings list: its icon, title and summary, its checked state and the row type
 * the list draws it with.
 */
interface MenuListItem {
    var isChecked: Boolean
    var summary: String
    val title: String?
    val iconResId: Int
    val type: Int
}
