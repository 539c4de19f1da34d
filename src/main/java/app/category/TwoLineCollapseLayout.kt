/*
 * Two-row collapsed sub-category bar with a fixed height of 66dp, inflating its own chip group and
 * expand icon. It keeps the controller's expand callback and exposes it through onClickAction for
 * the icon's click listener, which is built with this layout and code 2. Unlike the single-row
 * bar, it ignores requests to scroll to a chip.
 */
package app.category

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.LayoutIds
import app.resource.ViewIds
import app.galtemex.FilterDialogClickListener
import app.widget.DimenUtils
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView

class TwoLineCollapseLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseSubCategoryLayout(context, attrs, defStyleAttr) {
    /**
     * Lookups are lazy because these views only exist after inflate runs in init.
     */
    private val chipGroupView: ChipGroup by lazy { findViewById<ChipGroup>(ViewIds.chip_group_sub_category_collapse)!! }
    private val expandIcon: IconTextView by lazy { findViewById<IconTextView>(ViewIds.icon_sub_category_collapse)!! }

    private var expandListener: (() -> Unit)? = null

    /** The expand listener, as the layout's expand icon click (app.galtemex.FilterDialogClickListener) runs it. */
    val onClickAction: (() -> Unit)? get() = expandListener

    init {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 66F)).let {
            layoutParams = it
        }
        inflate(context, LayoutIds.salepage_sub_category_collapse_layout_two_line, this)
        expandIcon.setOnClickListener(FilterDialogClickListener(this, 2))
    }

    /**
     * Intentionally empty, so ScrollRunnable has no visible effect when this layout is the
     * collapsed view.
     */
    override fun scrollToChip(position: Int) {
    }

    override fun setOnExpandListener(listener: () -> Unit) {
        this.expandListener = listener
    }

    override fun getChipGroup(): ChipGroup? = chipGroupView
}
