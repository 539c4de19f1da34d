/*
 * Renders the category tree for the fragment by passing its view model, the title and two
 * callbacks into CategoryTreeContent.
 */
package app.holder

import androidx.compose.runtime.Composable
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.CategoryTreeContent

/** Content of the Surface in CategoryTreeSurfaceLambda. */
class CategoryTreeContentLambda(
    private val fragment: CategoryTreeBottomSheetDialogFragment,
    private val title: String,
) {

    @Composable
    operator fun invoke() {
        val vm = fragment.viewModelLazy.value
        // Confirm reports the current category and then dismisses, while dismiss only closes the
        // sheet.
        val onConfirmCategory = ConfirmCategoryReference(fragment)
        val onDismiss = DismissLambda(fragment)
        CategoryTreeContent(vm, title, onConfirmCategory, onDismiss)
    }
}
