/*
 * Reports a tap on a category tree item to analytics; an instance is itself the click callback.
 */
package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import app.categorytree.CategoryTreeItem
import app.resources.StringIds

internal class CategoryTreeItemClickHandler(private val activity: AppCompatActivity, private val screenName: String) : (CategoryTreeItem) -> Unit {
    override fun invoke(categoryTreeItem: CategoryTreeItem) {
        // Sends the localized category label, the item id as text, the item name, the localized
        // sale page label and the screen name, with null as the last argument.
        AnalyticsTracker.instance.trackCustomEvent(
            activity.getString(StringIds.fa_brand_category),
            categoryTreeItem.categoryId.toString(),
            categoryTreeItem.name,
            activity.getString(StringIds.fa_brand_sale_page),
            screenName,
            null,
        )
    }

}
