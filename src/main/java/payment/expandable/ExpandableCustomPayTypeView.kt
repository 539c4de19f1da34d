/*
 * Subclass of PayTypeExpandableItem that adds no behaviour and can only be built through the
 * three-argument constructor, which hands everything to the base.
 */
package payment.expandable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ExpandableCustomPayTypeView : PayTypeExpandableItem {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
}
