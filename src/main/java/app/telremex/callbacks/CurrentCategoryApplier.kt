/*
 * Advances to the view model's next sub-category when one exists, selecting it, saving its id and
 * notifying the fragment.
 */
package app.telremex.callbacks

import com.torlanix.px.telremex.PxTelreMexMainFragment
import com.torlanix.px.telremex.PxTelreMexMainViewModel.Companion.selectSubCategory

class CurrentCategoryApplier(
    private val f: PxTelreMexMainFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The invoke argument is ignored, and a null next id makes this a no-op.
        f.getViewModel().getNextSubCategoryId()?.let { subCategoryId ->
            f.getViewModel().selectSubCategory(subCategoryId)
            f.getSavedState().putInt("com.torlanix.px.telremex.SelectedCategory", subCategoryId)
            f.onSubCategorySelected(subCategoryId)
        }
    }
}
