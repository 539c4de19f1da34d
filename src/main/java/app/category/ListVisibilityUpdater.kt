/*
 * Reacts to each new sub-category list. It collapses the target if it is expanded, posts a
 * ScrollRunnable, and then shows or hides the container, reporting the new visibility to
 * expandedCallback when one is set.
 */
package app.category

import android.view.View
import app.settings.AppConfig

class ListVisibilityUpdater(val target: SubCategoryToggleController) : Function1<List<SubCategoryWrapper>, Unit> {
    override fun invoke(newList: List<SubCategoryWrapper>) {
        val subCategories : List<SubCategoryWrapper> = newList
        if (target.expanded) {
            target.collapse()
        }
        target.collapseView.post(ScrollRunnable(target))
        // A single sub category is hidden for the "px" setting
        val localConditionsExist: Boolean = subCategories.size > 1 || !AppConfig.getLanguageCode().endsWith("px", true)
        if (localConditionsExist && subCategories.isNotEmpty()) {
            target.container.setVisibility(View.VISIBLE)
            if (target.expandedCallback != null) {
                target.expandedCallback!!.invoke(java.lang.Boolean.valueOf(true))
            }
        } else {
            target.container.setVisibility(View.GONE)
            if (target.expandedCallback != null) {
                target.expandedCallback!!.invoke(java.lang.Boolean.valueOf(false))
            }
        }
    }
}
