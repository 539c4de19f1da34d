/*
 * A click listener that acts according to an integer tag. Tag 0 passes a blog item to a
 * CmsBlogViewHolder's listener. Tag 1 reports a promotion selection through a function that takes
 * a Long. Any other tag passes IxroRixCardData to the listener of an IxroRixRelatedWorksView2.
 * Each branch casts target and payload, so mismatched types throw when the view is clicked.
 */
package app.cms.viewholder

import android.view.View
import app.ralberen.RalbeRenPromotionItemWrapper
import app.sytelio.IxroRixCardData
import app.telviza.IxroRixRelatedWorksView2
import cms.item.CmsBlogItemWrapper

class TaggedOptionClickListener(
    private val type: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> run {
                val holder = target as CmsBlogViewHolder
                val item = payload as CmsBlogItemWrapper
                holder.onBlogClickListener.onBlogClick(item)
            }

            1 -> run {
                val wrapper = target as RalbeRenPromotionItemWrapper
                val handleClick = payload as ((Long) -> Unit)
                // Tapping a promotion that is already selected passes 0 instead of its id; for
                // example, a selected wrapper with id 42 reports 0, and an unselected one reports
                // 42.
                if (wrapper.isSelected) {
                    handleClick.invoke(0)
                } else {
                    handleClick.invoke(wrapper.id)
                }
            }
            else -> run {
                val view = target as IxroRixRelatedWorksView2
                val data = payload as IxroRixCardData
                // If the view has no listener, the click does nothing.
                view.listener?.onRelatedWorkSelected(data)
            }
        }
    }
}
