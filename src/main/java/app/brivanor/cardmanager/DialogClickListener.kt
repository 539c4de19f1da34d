/*
 * Forwards a click on any dialog button to the activity's onDialogConfirm, ignoring which button
 * it was.
 */
package app.brivanor.cardmanager

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class DialogClickListener(private val activity: MemberCardManagerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.onDialogConfirm()
    }
}
