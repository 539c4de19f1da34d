/*
 * Row variant whose description text follows the expansion state. It is clamped to one line when
 * collapsed and unlimited when expanded, while the expandable bank content stays hidden.
 */
package payment.expandable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ExpandablePayTypeView : PayTypeExpandableItem {
    /** The sheet's rows are built in code (DeliveryPaymentView). */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * The base call resets expanded, hides the content and rotates the icon back; the description
     * then returns to a single line.
     */
    override fun collapse() {
        super.collapse()
        descriptionText.maxLines = 1
    }

    override fun expand() {
        super.expand()
        // super.expand() has just made the content visible, so hiding it again here leaves
        // expansion to reveal only the full description.
        expandableContent.visibility = GONE
        descriptionText.maxLines = Int.MAX_VALUE
    }
}
