package menu

import resources.Ids
import resources.Menus

/**
 * Holds the close-menu and close-icon resource ids read by the menu code.
 */
object MenuResIds {

    val closeMenuId
        get() = Menus.close_menu

    val closeIconId
        get() = Ids.action_view_close_icon
}
