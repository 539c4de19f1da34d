package com.torlanix.category.tagcategory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.AppContextHolder
import app.resources.CmsDimens
import app.salepage.ui.ListLayoutMode
import com.torlanix.category.tagcategory.TagCategoryAdapter.TagCategoryAdapterViewType

/**
 * Sets the spacing around product cards depending on the list layout mode.
 */
internal class TagCategoryItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Offset in pixels, as getItemOffsets uses.
     */
    var spacing: Int = 0
    /**
     * Null falls into the non-grid branch, with spacing on both sides.
     */
    var layoutMode: ListLayoutMode? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        if (layoutMode == ListLayoutMode.GRID) {
            // Positions 0 and 1 form the first grid row, the only ones with top spacing.
            if (position == 0 || position == 1) {
                outRect.top = spacing
            } else {
                outRect.top = 0
            }
            // Outer edges get full spacing and inner edges half, so the gap between columns also
            // equals spacing. With spacing 16, the columns get 16|8 and 8|16, a gap of 16. Parity
            // is taken from the span index, falling back to the adapter position.
            val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: position
            if (spanIndex % 2 == 0) {
                //Left Column
                outRect.left = spacing
                outRect.right = spacing / 2
            } else {
                //Right Column
                outRect.left = spacing / 2
                outRect.right = spacing
            }
            outRect.bottom = spacing
        } else {
            if (position == 0) {
                outRect.top = spacing
            }

            outRect.bottom = spacing

            when (layoutMode) {
                ListLayoutMode.LARGE, ListLayoutMode.LIST -> {
                    outRect.left = AppContextHolder.context.resources.getDimensionPixelSize(CmsDimens.small_margin_left)
                    outRect.right = AppContextHolder.context.resources.getDimensionPixelSize(CmsDimens.small_margin_right)
                }

                else -> {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
        }

        // A view with no adapter position keeps the offsets set above. Only the type override
        // below is skipped.
        if (position == RecyclerView.NO_POSITION) return

        // 推薦商品的視圖類型
        val itemViewType = parent.adapter?.getItemViewType(position) ?: return
        if (position != RecyclerView.NO_POSITION) {
            when (itemViewType) {
                // These blocks sit edge to edge and override every offset above. RECOMMEND_B cards
                // keep card spacing.
                TagCategoryAdapterViewType.RECOMMEND_A.id,
                TagCategoryAdapterViewType.RECOMMEND_B_HEADER.id,
                TagCategoryAdapterViewType.RECOMMEND_B_LOADING.id -> {
                    // 推薦商品區塊不留間距
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
    }
}
