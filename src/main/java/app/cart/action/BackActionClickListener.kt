/*
 * This dialog button handler runs the interrupt callback of an ActionAll and then triggers the
 * activity's back navigation.
 */
package app.cart.action

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

class BackActionClickListener(activity: FragmentActivity, action: Action2) : DialogInterface.OnClickListener {
    private val action = action
    private val activity: Activity = activity

    /**
     * The action must be an ActionAll, or the cast throws before back navigation runs.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (action as Action2.ActionAll).onInterrupt()
        activity.onBackPressed()
    }
}
