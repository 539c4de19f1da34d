/*
 * Renders category rows in a RecyclerView, highlighting the selected row and forwarding taps as
 * category ids. onCreateViewHolder inflates a CategoryViewHolder, and onBindViewHolder styles it
 * from the item's isSelected flag and attaches the click listener. DiffUpdateLambda dispatches
 * diff notifications to this adapter and then assigns items.
 */
package productbrand.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.resources.CmsColors

class CategoryAdapter(
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning this list does not notify the adapter by itself; redraws come from the
     * notifications DiffUpdateLambda dispatches.
     */
    var items: List<PxCategoryWrapper> = emptyList()
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder instances.
        val viewHolder = holder as CategoryViewHolder
        val item = items[position]
        // Copied into a local so the listener keeps the callback present at bind time; a later
        // reassignment takes effect only after the row is rebound.
        val onItemClick = onItemClick
        val itemView = viewHolder.itemView
        viewHolder.categoryText.text = item.name
        // The selected category is highlighted and shows its dividers
        if (item.isSelected) {
            viewHolder.categoryText.setTextColor(itemView.context.getColor(CmsColors.cms_color_white))
            itemView.setBackgroundColor(itemView.resources.getColor(CmsColors.cms_color_black_20, null))
            viewHolder.topDivider.visibility = View.VISIBLE
            viewHolder.bottomDivider.visibility = View.VISIBLE
        } else {
            viewHolder.categoryText.setTextColor(itemView.context.getColor(CmsColors.cms_color_black_20))
            itemView.setBackgroundColor(itemView.resources.getColor(CmsColors.cms_color_white, null))
            viewHolder.topDivider.visibility = View.GONE
            viewHolder.bottomDivider.visibility = View.GONE
        }
        itemView.setOnClickListener {
            // Reports the category id rather than the adapter position; a tap does nothing when no
            // callback is set.
            onItemClick?.invoke(item.categoryId)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.viewholder_category_salepage_list_px, parent, false)
        )
    }
}
