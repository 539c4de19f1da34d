package com.torlanix.base.menu.searchview

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat
import app.menu.item.MenuItemHandler
import app.resources.R
import com.torlanix.base.menu.shareview.ShareActionProvider

/** The menu resource holding the share item (action_navi_share, a ShareActionProvider). */
val SHARE_MENU_RES_ID: Int = R.menu.share_menu

/** The menu resource holding the product page's share item (action_navi_product_share). */
val PRODUCT_SHARE_MENU_RES_ID: Int = R.menu.product_share_menu

/** The inflated share item: its ShareActionProvider and that provider's view. */
class ShareMenuItem(override val menuItem: MenuItem) : MenuItemHandler {
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem) as? ShareActionProvider

    override val icon: View?
        get() = menuItem.actionView
}

/** The inflated product-page share item; its provider is set by the product page. */
class ProductShareMenuItem(override val menuItem: MenuItem) : MenuItemHandler {
    override val actionProvider: ActionProvider?
        get() = MenuItemCompat.getActionProvider(menuItem)

    override val icon: View?
        get() = menuItem.actionView
}
