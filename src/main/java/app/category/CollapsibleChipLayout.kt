/*
 * Single-row collapsed sub-category bar with a fixed height of 43dp. It inflates a horizontal
 * scroller, a chip group and an expand icon, and can center the selected chip in view. The
 * controller's expand callback is stored in onToggleClick, and the icon's click listener is built
 * with this layout and code 3.
 */
package app.category

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.brivanor.cardmanager.ArrowClickListener
import app.resource.LayoutIds
import app.resource.ViewIds
import app.widget.DimenUtils
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView

class CollapsibleChipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseSubCategoryLayout(context, attrs, defStyleAttr) {
    /**
     * Lookups are lazy because these views only exist after inflate runs in init.
     */
    private val scrollableView: HorizontalScrollView by lazy { findViewById<HorizontalScrollView>(ViewIds.scrollable_sub_category_collapse)!! }
    private val chipGroupView: ChipGroup by lazy { findViewById<ChipGroup>(ViewIds.chip_group_sub_category_collapse)!! }
    private val expandIcon: IconTextView by lazy { findViewById<IconTextView>(ViewIds.icon_sub_category_collapse)!! }

    var onToggleClick: (() -> Unit)? = null

    init {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 43F)).let {
            layoutParams = it
        }
        inflate(context, LayoutIds.salepage_sub_category_collapse_layout, this)
        expandIcon.setOnClickListener(ArrowClickListener(this, 3))
    }

    override fun scrollToChip(position: Int) {
        // Posting defers the scroll until the chip group has been laid out, so the chips' left and
        // right edges are valid.
        chipGroupView.post {
            scrollToChipPosition(this, position)
        }
    }

    override fun setOnExpandListener(listener: () -> Unit) {
        this.onToggleClick = listener
    }

    override fun getChipGroup(): ChipGroup? = chipGroupView

    companion object {
        // Scrolls horizontally so that the chip at the given index is centered.
        fun scrollToChipPosition(scrollLayout: CollapsibleChipLayout, index: Int) {
            val visibleRect = Rect()
            scrollLayout.scrollableView.getHitRect(visibleRect)
            // A negative index, such as -1 when nothing is selected, leaves the scroll position
            // unchanged.
            if (index > 0) {
                scrollLayout.chipGroupView.getChildAt(index)?.let {
                    // Chip center minus half the viewport width. For example, a chip spanning 300
                    // to 400 in a 200px viewport gives 300 + 50 - 100 = 250, which puts its center
                    // at 350 in the middle of the view.
                    val scrollX = it.left + (it.right - it.left) / 2 - (visibleRect.right - visibleRect.left) / 2
                    scrollLayout.scrollableView.smoothScrollTo(scrollX, 0)
                }
            } else if (index == 0) {
                scrollLayout.scrollableView.smoothScrollTo(0, 0)
            }
        }
    }
}
