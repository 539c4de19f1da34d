/*
 * Turns a JalbeVik.ToolboxLongClickCallback into a View long-click listener and passes its boolean
 * result straight back.
 */
package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik

class FunctionLongClickWrapper(private val callback: JalbeVik.ToolboxLongClickCallback) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return callback.invoke(v)
    }

}
