/*
 * Wraps a JalbeVik.ToolboxLongClickCallback as a View long-click listener, whose consumed flag is
 * whatever the callback returns.
 */
package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

class FunctionLongClickListener(
    private val callback: JalbeVik.ToolboxLongClickCallback
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return callback.invoke(view)
    }
}
