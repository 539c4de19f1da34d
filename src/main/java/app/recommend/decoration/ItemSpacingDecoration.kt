/*
 * Computes RecyclerView item offsets from public fields (spacing, layout mode, header, top
 * spacing, edge insets) that callers set before layout; getItemOffsets reads them on every pass.
 * Grid mode assumes two columns and splits the gutter between neighbours. The other modes give
 * vertical gaps with side margins. Recommendation view types get zero offsets, overriding every
 * mode.
 */
package app.recommend.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.resource.AppContextHolder
import app.resources.CmsDimens
import app.salepage.ui.ListLayoutMode
import category.viewholder.SearchResultAdapter

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Values are in pixels.
     */
    var spacing = 0
    var layoutType: ListLayoutMode? = null
    var hasHeader = false
    var topSpacing = 0
    var insetEdges = false

    /**
     * A null argument keeps the current value.
     */
    fun setTopSpacing(topSpacing: Int?) {
        topSpacing?.let { this.topSpacing = it }
    }

    fun setSpacingRes(@DimenRes res: Int) {
        // getDimension returns a float, and toInt truncates it, so 12.7 becomes 12.
        spacing =
            AppContextHolder.context.getResources().getDimension(res).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val pos = parent.getChildAdapterPosition(view)
        if (layoutType === ListLayoutMode.GRID) {
            // A header at position 0 spans the full width and gets side spacing only when
            // insetEdges is set.
            if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
                outRect.left = if (insetEdges) spacing else 0
                outRect.right = if (insetEdges) spacing else 0
                outRect.bottom = 0
                outRect.top = topSpacing
            } else {
                val shift = if (hasHeader) 1 else 0
                // shift skips the header, so the first row gets a top gap. With a header,
                // positions 1 and 2 get spacing; without one, positions 0 and 1 get topSpacing +
                // spacing.
                if (pos == shift || pos == shift + 1) {
                    outRect.top = if (shift == 0) topSpacing + spacing else spacing
                } else {
                    outRect.top = 0
                }
                // Column parity depends on shift: with a header, even positions sit in the right
                // column. With spacing 16, the left item gets 16|8 and the right item 8|16, giving
                // a 16 gutter between them.
                if (pos % 2 == 0 && shift != 0
                    || pos % 2 != 0 && shift == 0
                ) {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                }
                outRect.bottom = spacing
            }
        } else {
            if (pos == 0) {
                // In non-grid modes, position 0 is the header when hasHeader is set, so only
                // topSpacing is added above it.
                if (hasHeader) {
                    outRect.top = topSpacing
                } else {
                    outRect.top = topSpacing + spacing
                }
            }
            outRect.bottom = spacing
            // LARGE and LIST take fixed margins from dimension resources instead of spacing; the
            // header row is flush unless insetEdges is set.
            if (layoutType === ListLayoutMode.LARGE || layoutType === ListLayoutMode.LIST) {
                val left: Int =
                    AppContextHolder.context.getResources().getDimensionPixelSize(
                        CmsDimens.small_margin_left
                    )
                val right: Int =
                    AppContextHolder.context.getResources().getDimensionPixelSize(
                        CmsDimens.small_margin_right
                    )
                if (pos == 0 && hasHeader) {
                    outRect.left = if (insetEdges) left else 0
                    outRect.right = if (insetEdges) right else 0
                } else {
                    outRect.left = left
                    outRect.right = right
                }
            } else {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
        val type: Int? = parent.getAdapter()?.getItemViewType(pos)
        // The reset applies only to a view that has a valid adapter position.
        if (pos != RecyclerView.NO_POSITION) {
            // These recommendation view types get no offsets at all, whatever the mode gave them
            // above.
            if (type != null && type == SearchResultAdapter.ViewType.RECOMMEND_A.id
                || type != null && type == SearchResultAdapter.ViewType.RECOMMEND_B_HEADER.id
                || type != null && type == SearchResultAdapter.ViewType.RECOMMEND_B_LOADING.id
            ) {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }
}
