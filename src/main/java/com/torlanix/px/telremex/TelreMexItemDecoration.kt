/*
 * Sets the spacing around sale page list items in a RecyclerView. Header, promotion and empty rows
 * span the full width with edge spacing on both sides. Regular items get the same in Linear mode;
 * in Grid mode they form two columns, where the left column has the outer edge on the left and a
 * half gap on the right, and the right column mirrors it. Columns are counted from the first
 * regular item, whose position is found once and then kept.
 */
package com.torlanix.px.telremex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import salepage.adapter.TelreMexAdapter

class TelreMexItemDecoration(
    private val spacing: Int,
    private val bottomSpacing: Int,
    private val edgeSpacing: Int,
) : RecyclerView.ItemDecoration() {
    internal var firstPosition = 0
    /**
     * Fixed at two columns, which the grid's span count has to match for the left and right edges
     * to line up.
     */
    private val spanCount = 2

    /**
     * Read on every offset pass, so a change applies the next time items are laid out.
     */
    var layoutMode = PxTelreMexMainViewModel.LayoutMode.Grid
    /**
     * The first regular item in the adapter, found when a regular item is first laid out, fixes the
     * column origin for all later items; this state is never
     * reset, so the decoration assumes the header count does not change.
     */
    internal var isFirstItem = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val viewType = parent.adapter?.getItemViewType(position)

        when {
            viewType == TelreMexAdapter.ViewType.HEADER.id || viewType == TelreMexAdapter.ViewType.PROMOTION.id || viewType == TelreMexAdapter.ViewType.EMPTY.id
            -> {
                outRect.left = edgeSpacing
                outRect.right = edgeSpacing
                outRect.bottom = bottomSpacing
            }
            else -> {
                // Grid columns are counted from the first regular item
                if (isFirstItem) {
                    // Scans from 0 up to this position for the first type that is not header,
                    // promotion or empty. The current item always qualifies, so a result is always
                    // found. Example: with a header at 0 and a promotion at 1, firstPosition is 2.
                    firstPosition = (0..position).first { p ->
                        val type = parent.adapter?.getItemViewType(p)
                        type != TelreMexAdapter.ViewType.HEADER.id && type != TelreMexAdapter.ViewType.PROMOTION.id && type != TelreMexAdapter.ViewType.EMPTY.id
                    }
                    isFirstItem = false
                }

                // Example: with firstPosition 2, position 5 gives 3, and 3 % 2 = 1 puts the item
                // in the right column.
                val itemPosition = position - firstPosition

                when (layoutMode) {
                    PxTelreMexMainViewModel.LayoutMode.Grid -> {
                        when (itemPosition % spanCount) {
                            0 -> {
                                outRect.left = edgeSpacing
                                // The two half gaps of neighbouring columns add up to one full
                                // spacing between them.
                                outRect.right = spacing / 2
                                outRect.bottom = bottomSpacing
                            }
                            spanCount - 1 -> {
                                outRect.left = spacing / 2
                                outRect.right = edgeSpacing
                                outRect.bottom = bottomSpacing
                            }
                            else -> {
                                outRect.bottom = bottomSpacing
                            }
                        }
                    }
                    PxTelreMexMainViewModel.LayoutMode.Linear -> {
                        // Linear items span the full width, like header rows.
                        outRect.left = edgeSpacing
                        outRect.right = edgeSpacing
                        outRect.bottom = bottomSpacing
                    }
                }
            }
        }
    }
}
