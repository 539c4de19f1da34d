/*
 * Applies a chosen sub-category id: selects it in the view model, saves it under the
 * selected-category key, then notifies the fragment.
 */
package app.telremex.callbacks

import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.PxTelreMexMainViewModel.Companion.selectSubCategory

class CategoryChangedHandler(
    private val f: PxTelreMexMainFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val id = (p1 as Number).toInt()
        f.getViewModel().selectSubCategory(id)
        f.getSavedState().putInt("com.torlanix.px.telremex.SelectedCategory", id)
        f.onSubCategorySelected(id)
    }
}
