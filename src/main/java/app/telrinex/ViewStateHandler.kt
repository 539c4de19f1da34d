/*
 * Maps each TelriNexStatusState onto the views: a final status hides binding.o, shows the
 * description in binding.j and gives binding.b the close icon and CloseClickListener, while a
 * non-final one shows binding.o and the top icon with DialogClickListener. binding.j is clickable
 * only when canGoToCustomerService is true.
 */
package app.telrinex

import android.view.View
import app.adapter.ClickListener
import app.bundle.CloseClickListener
import app.dialog.DialogClickListener
import app.resources.StringIds

class ViewStateHandler(private val panel: ReminderFragment) : (TelriNexStatusState) -> Unit {
    override fun invoke(vs: TelriNexStatusState) {
        if (vs.isFinalStatus) {
            panel.binding.o.visibility = View.GONE
            panel.binding.j.visibility = View.VISIBLE
            panel.binding.j.text = vs.telriNexDescription
            panel.binding.b.text = panel.activity.getString(StringIds.icon_common_close)
            panel.binding.b.setOnClickListener(CloseClickListener(panel, 2))
        } else {
            panel.binding.o.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps binding.j's space in the layout.
            panel.binding.j.visibility = View.INVISIBLE
            panel.binding.b.text = panel.activity.getString(StringIds.icon_common_top)
            panel.binding.b.setOnClickListener(DialogClickListener(panel, 2))
        }

        if (vs.canGoToCustomerService) {
            panel.binding.j.setOnClickListener(ClickListener(panel, 2))
        } else {
            panel.binding.j.setOnClickListener(null)
        }
    }
}
