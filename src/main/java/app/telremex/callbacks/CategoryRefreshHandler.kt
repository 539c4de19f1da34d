/*
 * Re-applies the view model's previous sub-category: selects it, saves it in saved state and
 * notifies the fragment.
 */
package app.telremex.callbacks

import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.PxTelreMexMainViewModel.Companion.selectSubCategory

class CategoryRefreshHandler(
    private val f: PxTelreMexMainFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The invoke argument is ignored, and a null previous id makes this a no-op.
        f.getViewModel().getPreviousSubCategoryId()?.let {
            f.getViewModel().selectSubCategory(it)
            f.getSavedState().putInt("com.torlanix.px.telremex.SelectedCategory", it)
            f.onSubCategorySelected(it)
        }
    }
}
