/*
 * Builds the product-share menu item and attaches a fresh ProductPageShareActionProvider to it in
 * init. It then registers the click listener on that provider, which it reads back through a lazy
 * property. The item's icon, cast to View, is the only view it exposes.
 */
package menu2

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.core.view.MenuItemCompat
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemType
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider

class ProductShareMenuItem2(activity: Activity, menu: Menu, listener: ShareMenuClickListener) :
    ViewProvider {

    private val menuItem = MenuItemFactory.createMenuItem(
        activity,
        menu,
        MenuItemType.ProductShare
    )
    private val productPageShareActionProvider: ProductPageShareActionProvider by lazy {
        menuItem.actionProvider as ProductPageShareActionProvider
    }
    
    private val iconView by lazy {
        menuItem.icon as View
    }

    init {
        // This local shadows the lazy property of the same name and is only handed to
        // setActionProvider.
        val productPageShareActionProvider = ProductPageShareActionProvider(activity)
        MenuItemCompat.setActionProvider(
            menuItem.menuItem,
            productPageShareActionProvider
        )
        // The lazy property is first evaluated here, after setActionProvider above has run, so the
        // listener goes to the provider read from menuItem.actionProvider.
        this.productPageShareActionProvider.listener = listener
    }

    override fun getViews(): List<View> {
        return listOf(iconView)
    }
}
