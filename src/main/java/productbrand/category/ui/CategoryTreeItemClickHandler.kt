package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import app.categorytree.CategoryTreeItem
import app.resources.StringIds

private class CategoryTreeItemClickHandler(private val activity: AppCompatActivity, private val screenName: String) : (CategoryTreeItem) -> Unit {
    override fun invoke(categoryTreeItem: CategoryTreeItem) {
        // Reports a category tap. The current screen name goes in as the transition name.
        AnalyticsTracker.instance.trackCustomEvent(
            eventName = activity.getString(StringIds.fa_brand_category),
            itemId = categoryTreeItem.categoryId.toString(),
            itemName = categoryTreeItem.name,
            viewName = activity.getString(StringIds.fa_brand_sale_page),
            transName = screenName,
            null,
        )
    }

}
