/*
 * Expanded sub-category panel: a wrapping chip group inside a scroll view capped in height, plus
 * an icon that collapses the panel. The controller supplies the collapse callback through
 * setOnCollapseListener, and onClickAction exposes it to the icon's click listener, which is built
 * with this layout and code 3. A companion helper scrolls vertically to a chip, and the controller
 * calls it after rebinding chips on expand.
 */
package app.category

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.LayoutIds
import app.resource.ViewIds
import app.galtemex.FilterActionClickListener
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.MaxHeightScrollView

class ExpandableChipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val chipGroupView: ChipGroup by lazy { findViewById<ChipGroup>(ViewIds.chip_group_sub_category_expand)!! }
    private val maxHeightScrollView: MaxHeightScrollView by lazy { findViewById<MaxHeightScrollView>(ViewIds.max_height_scroll_view)!! }
    private val expandIcon: IconTextView by lazy { findViewById<IconTextView>(ViewIds.icon_sub_category_expand)!! }

    private var collapseListener: (() -> Unit)? = null

    /** The collapse listener, as the layout's collapse icon click (app.galtemex.FilterActionClickListener) runs it. */
    val onClickAction: (() -> Unit)? get() = collapseListener

    init {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).let {
            layoutParams = it
        }
        inflate(context, LayoutIds.salepage_sub_category_expand_layout, this)
        // Beyond 250dp of chips, the content scrolls inside this view.
        maxHeightScrollView.setMaxHeightDp(250f)
        expandIcon.setOnClickListener(FilterActionClickListener(this, 3))
    }

    fun setOnCollapseListener(collapseListener: () -> Unit) {
        this.collapseListener = collapseListener
    }

    fun getChipGroup(): ChipGroup = chipGroupView

    /**
     * Returning true consumes every touch that reaches the panel itself, so those touches are not
     * passed on to its parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    companion object {
        // Scrolls vertically so that the chip at the given index is at the top.
        fun scrollToChipPosition(scrollLayout: ExpandableChipLayout, index: Int) {
            val visibleRect = Rect()
            scrollLayout.maxHeightScrollView.getHitRect(visibleRect)
            // A negative index, such as -1 when nothing is selected, leaves the scroll position
            // unchanged.
            if (index > 0) {
                // The chip's top within the group becomes the scroll offset, which places that row
                // at the top of the viewport. For example, a chip with top 120px scrolls to y =
                // 120.
                scrollLayout.chipGroupView.getChildAt(index).let {
                    scrollLayout.maxHeightScrollView.smoothScrollTo(0, it.top)
                }
            } else if (index == 0) {
                scrollLayout.maxHeightScrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
