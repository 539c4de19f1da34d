package app.menu2

/**
 * One row of a settings list (app.settings.viewholder): the holders show its icon, title and
 * summary, keep its checked state in step with their checkbox and pick the click callback by its
 * type (TitleItem is 21, TitleIconItem 22).
 */
interface SettingItem {
    val iconResId: Int
    val title: String?
    var summary: String
    var isChecked: Boolean
    val type: Int
}
