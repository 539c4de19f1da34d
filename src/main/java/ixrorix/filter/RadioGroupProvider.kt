/*
 * Supplies the RadioGroup found by id in the filter layout's inflated view, looking it up afresh
 * on each invoke.
 */
package ixrorix.filter

import android.widget.RadioGroup
import app.resource.ViewIds
import com.torlanix.ixrorix.ui.IxroRixFilterLayout

class RadioGroupProvider(private val layout: IxroRixFilterLayout) :
    () -> RadioGroup {
    override operator fun invoke(): RadioGroup {
        return layout.inflatedView.findViewById(ViewIds.radio_group)
    }
}
