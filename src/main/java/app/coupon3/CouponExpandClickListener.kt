/*
 * Routes a tap on an expandable row to one of two actions, chosen by the position passed in.
 * Position 0 asks the coupon detail fragment to confirm offline use of a coupon. Any other
 * position toggles a sidebar row open or closed. The toggle keeps the holder's sorted list of
 * expanded row indexes, and SidebarAdapter's shared selectedPosition, in step with the rows
 * inserted or removed below the tapped row. Only after that does it notify the item callback.
 */
package app.coupon3

import android.view.View
import app.resource.StringResources
import app.sidebar.SidebarAdapter
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import coupon.dialog.CouponDialogs
import navmenu.NavMenuItem

/**
 * The types of owner and menu depend on position: a ShopCouponDetailFragment and a PhpCouponItem
 * for 0, otherwise a BaseSidebarViewHolder and a List<NavMenuItem>. A wrong pairing fails with a
 * ClassCastException.
 */
class CouponExpandClickListener(private val position: Int,private val owner:Any?,private val menu:Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            // The confirm dialog is only shown while the fragment has a context. Its confirm
            // action is a UseCouponClickListener, which opens offline use for the item.
            0 -> (owner as ShopCouponDetailFragment).let { fragment ->
                (menu as PhpCouponItem).let { item ->
                    fragment.context?.let {
                        CouponDialogs.showOfflineCouponDialog(
                            it,
                            fragment.getString(StringResources.coupon_detail_dialog_confirm_use_msg),
                            null,
                            UseCouponClickListener(fragment, item)
                        )
                    }
                }
            }
            else ->(owner as SidebarAdapter.BaseSidebarViewHolder).let {viewHolder->
                (menu as List<NavMenuItem>).let { list ->
                    viewHolder.clickListener?.onClick(v)
                    // Rows without children get only the holder's own click listener, which is
                    // called first in every case; no expand state is touched.
                    if (viewHolder.items.get(viewHolder.position2).nextList != null && viewHolder.items.get(viewHolder.position2).nextList.size > 0) {
                        val expendStatus = list[viewHolder.position2].expend
                        var index = viewHolder.position2
                        val itemCallback = viewHolder.itemCallback
                        // This list is mutated in place, so the holder sees the new indexes
                        // without being handed the list again.
                        val expandedListTemp = viewHolder.expandedIndexes as MutableList<Int>
                        if (!expendStatus) {
                            if (!expandedListTemp.contains(index)) {
                                val childCount = viewHolder.items.get(index).nextList.size
                                // Example with expanded [2, 8], tapping index 5 with 3 children: 8
                                // is shifted to 11, then 5 goes in after 2, giving [2, 5, 11].
                                if (expandedListTemp.size == 0) {
                                    expandedListTemp.add(index)
                                } else {
                                    // Inserts the position after the last smaller one and shifts the later ones by the child count
                                    for (i in expandedListTemp.size - 1 downTo 0) {
                                        if (expandedListTemp.get(i) <= index) {
                                            expandedListTemp.add(i + 1, index)
                                            break
                                        } else {
                                            expandedListTemp[i] += childCount
                                            // Reached when every entry was larger. Example with
                                            // [8] and index 1: 8 becomes 8 plus childCount, then 1
                                            // goes in at the front.
                                            if (i == 0) expandedListTemp.add(0, index)
                                        }
                                    }
                                }
                                // The children are inserted below the tapped row, so a selected
                                // row further down moves by the same count and stays highlighted.
                                if (SidebarAdapter.selectedPosition > index) SidebarAdapter.selectedPosition += childCount
                            }

                            index = viewHolder.position2
                            itemCallback?.onItemClick(index,
                                viewHolder.items.get(index),
                                viewHolder.items.get(viewHolder.position2).nextList, viewHolder.self.itemViewType
                            )
                        } else {
                            index = viewHolder.position2
                            // The count is taken before the callback collapses the rows, so it
                            // still covers the children now being removed.
                            val childCount = viewHolder.countVisibleChildren()
                            for (i in expandedListTemp.size - 1 downTo 0) {
                                // Example with [2, 5, 7, 11], index 5 and 3 visible children: 11
                                // becomes 8, 7 and 5 are removed (they lie in 5..8), and 2 is
                                // kept, giving [2, 8].
                                if (expandedListTemp.get(i) >= index && expandedListTemp.get(i) <= index + childCount) {
                                    expandedListTemp.removeAt(i)
                                } else if (expandedListTemp.get(i) > index + childCount) {
                                    expandedListTemp[i] -= childCount
                                }
                            }
                            if (SidebarAdapter.selectedPosition > index) SidebarAdapter.selectedPosition -= childCount
                            index = viewHolder.position2
                            viewHolder.self.itemViewType
                            itemCallback?.onChildExpanded(index, viewHolder.countVisibleChildren())
                        }
                        // Runs after either the expand or the collapse branch, once the indexes
                        // and the callback updates are done.
                        itemCallback?.onCompleted()
                    }

                }
            }
        }

    }
}
