/*
 * Reports a row click as a category click on the captured item, but only when the holder has a
 * listener.
 */
package cyletia

import android.view.View
import app.categorytree.CategoryTreeItem

class FilterClickListener(val holder: PromotionFilterViewHolder, val item: CategoryTreeItem) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onSalePageCategoryClick(item)
    }
}
