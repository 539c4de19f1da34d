/*
 * When the dialog closes, sets each of the JalbeVik's three views to VISIBLE or GONE. The flags
 * for this are fixed at construction, so the visibility restored is the one chosen when the
 * listener was created.
 */
package app.jalbevik.listeners

import android.content.DialogInterface
import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

class ToolboxDismissListener(
    private val toolbox: JalbeVik,
    private val showFirst: Boolean,
    private val showSecond: Boolean,
    private val showThird: Boolean
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        toolbox.firstView.setVisibility(if (showFirst) View.VISIBLE else View.GONE)
        toolbox.secondView.setVisibility(if (showSecond) View.VISIBLE else View.GONE)
        toolbox.thirdView.setVisibility(if (showThird) View.VISIBLE else View.GONE)
    }
}
