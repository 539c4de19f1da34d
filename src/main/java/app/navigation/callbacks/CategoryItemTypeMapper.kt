/*
 * Maps an item's type to its category type: Text to CategoryText, Image to CategoryImage.
 */
package app.navigation.callbacks

import sidebarmodel.CategoryType
import sidebarmodel.NavigationItem
import sidebarmodel.NavigationItemType

object CategoryItemTypeMapper : (NavigationItem) -> CategoryType {
    override fun invoke(item: NavigationItem): CategoryType {
        // There is no else branch, so a new NavigationItemType value needs its own branch here
        // before this compiles.
        return when (item.type) {
            NavigationItemType.Text -> CategoryType.CategoryText
            NavigationItemType.Image -> CategoryType.CategoryImage
        }
    }
}
