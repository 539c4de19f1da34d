/*
 * Wraps the category tree content in a Surface with rounded top corners, which forms the root
 * composable of the bottom sheet.
 */
package app.holder

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment

/** Content set in CategoryTreeBottomSheetDialogFragment.setContentView. */
class CategoryTreeSurfaceLambda(
    private val fragment: CategoryTreeBottomSheetDialogFragment,
    private val title: String,
) {
    @Composable
    operator fun invoke() {
        // The nested scroll interop connection passes scrolling inside the Compose content on to
        // the enclosing View-based nested scrolling, so scrolling the list can cooperate with
        // dragging the sheet.
        val modifier = androidx.compose.ui.Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(topStart = 5f.dp, topEnd = 5f.dp),
        ) {
            // A new content lambda is built on each recomposition, holding only the fragment and
            // the title.
            CategoryTreeContentLambda(fragment, title).invoke()
        }
    }
}
