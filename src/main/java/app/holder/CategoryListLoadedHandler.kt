package app.holder

import app.categorytree.CategoryTreeItem
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment

/** Passes a loaded category list of the given level to the view model. */
class CategoryListLoadedHandler(
    private val fragment: CategoryTreeBottomSheetDialogFragment,
    private val level: Int,
) : (List<CategoryTreeItem>?) -> Unit {
    /**
     * Passes the loaded categories, tagged with this level, to the view model.
     */
    override fun invoke(categories: List<CategoryTreeItem>?) {
        // A null list is dropped, so the view model keeps its previous state for that level.
        categories?.let {
            fragment.viewModelLazy.value.loadCategories(
                level,
                it,
            )
        }
    }
}
