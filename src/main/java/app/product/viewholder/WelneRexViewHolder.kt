/*
 * Binds the related-category row. The row is hidden when there are no categories. Otherwise it
 * gets a title with the total count, up to five inline category views, and a more control that
 * opens the full list. Every category tap, inline or in the sheet, goes through
 * trackCategoryClick.
 */
package app.product.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import analytics.AnalyticsTracker
import app.adapter.ItemViewHolder
import app.product.model.WelneRexModel
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.StringIds
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.product.secondscreen.ui.WelneRexItemView

class WelneRexViewHolder(
    itemView: View
) : ItemViewHolder<WelneRexModel>(itemView) {
    /**
     * Views are looked up on first use, and a missing id throws at that point.
     */
    private val titleView by lazy { itemView.findViewById<TextView>(ViewIds.related_category_title)!! }
    private val categoryList by lazy { itemView.findViewById<LinearLayout>(ViewIds.related_category_list)!! }
    private val moreView by lazy { itemView.findViewById<View>(ViewIds.related_category_more)!! }
    private val moreTitleView by lazy { itemView.findViewById<View>(ViewIds.related_category_more_title)!! }
    private val moreArrowView by lazy { itemView.findViewById<View>(ViewIds.related_category_more_arrow)!! }

    override fun bind(element: WelneRexModel) {
        // Old category views are removed first so that a recycled row does not keep the previous
        // item's views.
        categoryList.removeAllViews()
        val categories = element.list
        // An empty or null list hides the whole row. Visibility is set back to VISIBLE otherwise,
        // so a recycled hidden row shows again.
        if (categories.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // The count is the full list size. Eight categories show eight in the title while only
        // five appear inline.
        val title = itemView.context.getString(StringResources.product_related_category)
            .format(categories.size)
        titleView.text = title

        when {
            // Only the first five categories are shown inline; the full list opens in a bottom sheet.
            categories.size > 5 -> {
                // For example, with eight categories, indexes 0 to 4 are shown inline and the more
                // listener receives all eight.
                val maxVisibleList = categories.subList(0, 5)
                addCategoryViews(maxVisibleList) {
                    trackCategoryClick(this, it, element.salePageId)
                }

                // Only the more title and arrow are toggled. The visibility of moreView itself is
                // left unchanged.
                moreTitleView.visibility = View.VISIBLE
                moreArrowView.visibility = View.VISIBLE
                moreView.setOnClickListener(WelneRexMoreClickListener(categories, this, element))
            }

            else -> {
                addCategoryViews(categories) {
                    trackCategoryClick(this, it, element.salePageId)
                }
                // The more listener is cleared here, and the more title and arrow are
                // hidden.
                moreView.setOnClickListener(null)
                moreTitleView.visibility = View.GONE
                moreArrowView.visibility = View.GONE
            }
        }
    }

    /**
     * Creates one new WelneRexItemView per category and appends it in list order. A tap on a view
     * passes its category to onCategoryClick.
     */
    private fun addCategoryViews(
        list: List<WelneRex>,
        onCategoryClick: (WelneRex) -> Unit
    ) {
        list.forEach { category ->
            WelneRexItemView(itemView.context, null, 0).also {
                it.bind(category) {
                    onCategoryClick.invoke(category)
                }
                categoryList.addView(it)
            }
        }
    }

    companion object {
        /**
         * Logs the category id and name together with the sale page id. It is public so that the
         * bottom sheet listener can send the same event.
         */
        fun trackCategoryClick(holder: WelneRexViewHolder, category: WelneRex, salePageId: Int) {
            AnalyticsTracker.getInstance().trackCustomEvent(
                holder.itemView.context.getString(StringIds.fa_salepage_related_category),
                category.id.toString(),
                category.name,
                holder.itemView.context.getString(StringIds.fa_sale_page),
                salePageId.toString(),
                null
            )
        }
    }
}
