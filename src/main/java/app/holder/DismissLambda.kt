/*
 * Closes the category tree sheet without reporting a selection and serves as the dismiss callback.
 */
package app.holder

import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment

/** Assigned to CategoryTreeContent. */
class DismissLambda(private val fragment: CategoryTreeBottomSheetDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
