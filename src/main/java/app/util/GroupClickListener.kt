package app.util

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Sets [listener] on every view the group references (a Group itself is never tapped); null
 * clears them.
 */
fun Group.setViewOnClickListener(listener: View.OnClickListener?) {
    val parent = parent as? View ?: return
    for (id in referencedIds) {
        parent.findViewById<View>(id)?.setOnClickListener(listener)
    }
}
