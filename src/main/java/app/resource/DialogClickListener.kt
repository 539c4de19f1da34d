/*
 * Handles a dialog click by clickType: 0 opens the login main route from the target activity, and
 * any other value runs the target's next action.
 */
package app.resource

import app.cart.action.Action2
import android.content.DialogInterface
import com.torlanix.MainActivity
import app.intent.RouteFactory

class DialogClickListener(
    val target: Any?,
    val clickType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (clickType) {
            // The target must be a MainActivity or null here, or the cast throws.
            0 -> RouteFactory.loginMainRoute().navigate(target as MainActivity?, null)
            else -> {
                val nextAction = target as Action2.ActionNext
                nextAction.onNext.invoke()
            }
        }
    }
}
