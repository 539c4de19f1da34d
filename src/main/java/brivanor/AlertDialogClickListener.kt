/*
 * Handles a dialog button press by launching home as a new task when openSettings is set;
 * otherwise the press does nothing.
 */
package brivanor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import navigator.AppNavigator

class AlertDialogClickListener(
    private val fragment: BrivaNorFragmentV3,
    private val openSettings: Boolean
) : DialogInterface.OnClickListener {
    /**
     * Both dialog and which are ignored, so every button wired here acts the same.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (openSettings) {
            AppNavigator.launchHomeNewTask(fragment.context)
        }
    }
}
