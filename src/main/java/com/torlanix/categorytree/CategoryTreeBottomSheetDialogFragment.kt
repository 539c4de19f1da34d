package com.torlanix.categorytree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.categorytree.CategoryTreeItem
import app.categorytree.CategoryTreeViewModel
import app.holder.CategoryListLoadedHandler
import app.holder.CategoryListViewModel
import app.holder.CategoryTreeSurfaceLambda
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The category tree sheet a list page opens to pick a category (the brand page's CategoryTreeOpener, the coupon
 * products' category filter): the page's categories (its [CategoryListViewModel]) as a tree opened on the
 * category "key.category.tree.selected.id", under the title "key.category.tree.title"; its OK hands the chosen
 * category to [onCategorySelected] and closes.
 */
class CategoryTreeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    val viewModelLazy: Lazy<CategoryTreeViewModel> = viewModels()

    private val categoryList: CategoryListViewModel by activityViewModels()

    var onCategorySelected: ((CategoryTreeItem) -> Unit)? = null

    fun setOnCategorySelectedListener(listener: (CategoryTreeItem) -> Unit) {
        onCategorySelected = listener
    }

    fun setOnSelectedCallback(callback: (CategoryTreeItem) -> Unit) {
        onCategorySelected = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = arguments?.getString("key.category.tree.title").orEmpty()
        return ComposeView(requireContext()).apply {
            setContent { CategoryTreeSurfaceLambda(this@CategoryTreeBottomSheetDialogFragment, title).invoke() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedId = arguments?.getInt("key.category.tree.selected.id") ?: 0
        categoryList.categories.observe(viewLifecycleOwner, Observer(CategoryListLoadedHandler(this, selectedId)))
    }
}
