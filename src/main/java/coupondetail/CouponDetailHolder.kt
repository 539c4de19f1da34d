package coupondetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.categorytree.CategoryTreeItem

/**
 * The coupon product page's category row (CouponProductAdapter's holder; the page is not in the build yet): a
 * picked category goes to [listener] (app.bundle.ActionClickListener kind 2).
 */
open class CouponDetailHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {
    /** What the row hands a picked category to. */
    interface Listener {
        fun onCategoryClick(category: CategoryTreeItem)
    }
}
