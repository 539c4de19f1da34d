/*
 * Opens a bottom sheet with the complete related-category list when the more control is tapped.
 */
package app.product.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.product.model.WelneRexModel
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

class WelneRexMoreClickListener(
    private val categories: List<WelneRex>,
    private val holder: WelneRexViewHolder,
    private val element: WelneRexModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A new sheet is created on each tap. Its list is cleared and then filled with all
        // categories, and each category tap is tracked the same way as an inline one.
        ProductWelneRexBottomSheetFragment().apply {
            relatedCategories.clear()
            relatedCategories.addAll(categories)
            onCategoryClickListener = { category: WelneRex ->
                WelneRexViewHolder.trackCategoryClick(holder, category, element.salePageId)
            }
        }.run {
            (holder.itemView.context as? FragmentActivity)?.let {
                show(it.supportFragmentManager, "ProductWelneRex")
            }
        }
    }
}
