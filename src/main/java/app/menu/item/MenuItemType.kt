/*
 * Lists the four menu items that MenuItemFactory can inflate and wrap.
 */
package app.menu.item

enum class MenuItemType {
    ProductShare,
    Share,
    Reload,
    Close
}
