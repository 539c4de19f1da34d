/*
 * Adapts a JalbeVik.ToolboxLongClickCallback into a View long-click listener, returning the
 * callback's result as the consumed flag.
 */
package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

class FunctionLongClickHandler(
    private val callback: JalbeVik.ToolboxLongClickCallback
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return callback(view)
    }
}
