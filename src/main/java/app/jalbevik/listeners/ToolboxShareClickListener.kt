/*
 * On click, logs an analytics event for one toolbox item, reports the clicked position to the
 * presenter, and then dismisses the toolbox dialog.
 */
package app.jalbevik.listeners

import analytics.AnalyticsTracker
import android.view.View
import android.widget.TextView
import app.resources.StringIds
import com.torlanix.jalbevik.view.JalbeVik
import toolbox.ToolboxItem2

class ToolboxShareClickListener(
    private val toolbox: JalbeVik,
    private val item: ToolboxItem2,
    private val text: TextView,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val value = item.type.value
        // The title is read from the TextView at click time, so the event records the text as
        // currently displayed.
        val title = text.text.toString()
        val trackingValue = item.trackingValue
        AnalyticsTracker.getInstance().trackEvent(
            toolbox.context.getString(StringIds.fa_floating_tool),
            value,
            title,
            null,
            null,
            trackingValue
        )
        toolbox.presenter.onItemClick(position)
        // The dialog is dismissed last, after the event is logged and the presenter has handled
        // the position.
        toolbox.toolboxDialog.dismiss()
    }
}
