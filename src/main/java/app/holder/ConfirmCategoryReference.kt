/*
 * Confirms the choice by passing the view model's current category, if there is one, to the
 * fragment's selection callback, then closes the sheet.
 */
package app.holder

import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment

/** Assigned to CategoryTreeContent. */
class ConfirmCategoryReference(private val fragment: CategoryTreeBottomSheetDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModelLazy.value.uiState.value?.currentCategory?.let {
            fragment.onCategorySelected?.invoke(it)
        }
        fragment.dismiss()
    }
}
