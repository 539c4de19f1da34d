/*
 * Handles a top-level category choice: selects it in the view model, saves its id, then logs an
 * analytics event with the category's name.
 */
package app.telremex.callbacks

import analytics.AnalyticsTracker
import app.resources.StringIds
import com.torlanix.px.telremex.PxTelreMexMainFragment

class CategorySelectedHandler(
    private val f: PxTelreMexMainFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val id = (p1 as Number).toInt()
        f.getViewModel().selectCategory(id)
        f.getSavedState().putInt("com.torlanix.px.telremex.SelectedCategory", id)
        // Throws if categoryList has no value yet. If no entry matches the id, it returns after
        // saving, without logging.
        val wrapped = f.getViewModel().categoryList.value!!.firstOrNull { it.categoryId == id } ?: return
        val name = wrapped.name
        AnalyticsTracker.getInstance().trackCustomEvent(
            f.getString(StringIds.fa_sale_page_main_category),
            id.toString(),
            name,
            f.getString(StringIds.fa_sale_page_category),
            null,
            null
        )
    }
}
