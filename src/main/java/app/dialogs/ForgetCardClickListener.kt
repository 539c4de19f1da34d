/*
 * Dialog click listener that chooses an action by id and ignores the pressed button. Id 0 calls
 * the ForgetMemberCardFragment's configured phone number, and any other id runs a
 * DialogWithPositiveAction's positive action.
 */
package app.dialogs

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import coupon.selector.DialogWithPositiveAction

class ForgetCardClickListener(
    private val target: Any,
    private val actionId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, btnId: Int) {
        when (actionId) {
            0 -> (target as ForgetMemberCardFragment).callPhone(target.forgetCardViewModel.config.phoneNumber)
            else -> (target as DialogWithPositiveAction).positiveAction.invoke()
        }
    }
}
