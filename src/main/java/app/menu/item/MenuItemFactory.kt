package app.menu.item

import android.app.Activity
import android.view.Menu
import app.menu.MenuItemWrapper
import app.menu.ReloadMenuIds
import app.resources.R
import com.torlanix.base.menu.searchview.PRODUCT_SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ProductShareMenuItem
import com.torlanix.base.menu.searchview.SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ShareMenuItem
import menu.MenuItemWrapperImpl
import menu.MenuResIds

/**
 * This class is used to create MenuItemHandler.
 */
object MenuItemFactory {

    /**
     * @param activity: The inflate action requires it. You can use it's subclass type.
     * @param menu: The inflate action requires it.
     * @param menuItem: You can use the type which one you need.
     * @return MenuItemHandler
     */
    @JvmStatic
    fun createMenuItem(activity: Activity, menu: Menu, menuItem: MenuItemType): MenuItemHandler {
        // Each branch inflates its menu resource into menu before findItem, so the looked-up id
        // must be defined in that resource or findItem returns null.
        return when (menuItem) {
            MenuItemType.ProductShare -> {
                activity.menuInflater.inflate(PRODUCT_SHARE_MENU_RES_ID, menu)
                // R.id.action_navi_product_share must exist in PRODUCT_SHARE_MENU_RES_ID.
                ProductShareMenuItem(menu.findItem(R.id.action_navi_product_share))
            }
            MenuItemType.Share -> {
                activity.menuInflater.inflate(SHARE_MENU_RES_ID, menu)
                ShareMenuItem(menu.findItem(R.id.action_navi_share))
            }
            MenuItemType.Reload -> {
                activity.menuInflater.inflate(ReloadMenuIds.reloadMenuId, menu)
                // Calling this twice on one menu inflates the reload item twice; findItem then
                // returns the first match.
                MenuItemWrapper(menu.findItem(R.id.action_navi_reload))
            }
            MenuItemType.Close -> {
                activity.menuInflater.inflate(MenuResIds.closeMenuId, menu)
                MenuItemWrapperImpl(menu.findItem(R.id.action_navi_close))
            }
        }
    }
}
