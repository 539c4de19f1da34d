/*
 * Opens the category tree bottom sheet when invoked. It builds a new fragment and routes the
 * user's pick through CategoryTreeSelectListener, so both the callback and the category info
 * receive it. It then puts the current category id and a localized title into the arguments and
 * shows the sheet.
 */
package productbrand.category.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.categorytree.CategoryTreeItem
import app.resource.StringResources
import brand.BrandMenuCategoryInfo
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment

internal class CategoryTreeOpener(
    private val activity: AppCompatActivity,
    private val onSelected: Function1<CategoryTreeItem, Unit>,
    private val listener: BrandMenuCategoryInfo,
) : () -> Unit {

    override fun invoke() {
        val fragment = CategoryTreeBottomSheetDialogFragment()
        fragment.setOnCategorySelectedListener(CategoryTreeSelectListener(onSelected, listener))
        val bundle = Bundle()
        // The id is read at each call, so the sheet opens on the latest selected category rather
        // than the one present at construction.
        bundle.putInt("key.category.tree.selected.id", listener.currentCategoryId.value)
        bundle.putString("key.category.tree.title", activity.getString(StringResources.sale_category_title))
        fragment.setArguments(bundle)
        fragment.show(activity.getSupportFragmentManager(), "CategoryTree")
    }
}
