package filterviewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.productfilter.FilterWrapper

/**
 * A row of the product filter sheet (ProductFilterAdapter): [bindWrapper] shows one section of the
 * sheet; the plain row made for an unknown kind shows nothing.
 */
open class ProductFilterViewHolder<T : FilterWrapper>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bindWrapper(wrapper: T) = Unit
}
