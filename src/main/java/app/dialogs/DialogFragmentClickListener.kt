/*
 * Dialog click listener that ignores which button was pressed and runs a fragment action chosen by
 * an integer id. It casts the fragment to the type each id requires. Id 0 dials the configured
 * phone number, id 1 closes a coupon transfer fragment, and any other id cancels the login flow.
 */
package app.dialogs

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import coupon.transfer.FinishHostAction

class DialogFragmentClickListener(
    private val fragment: Fragment,
    private val actionId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, btnId: Int) {
        when (actionId) {
            0 -> {
                val forgetMemberCardFragment = fragment as ForgetMemberCardFragment
                forgetMemberCardFragment.run {
                    forgetMemberCardFragment.callPhone(forgetMemberCardFragment.forgetCardViewModel.config.phoneNumber)
                }
            }
            // dismissListener is assigned before dismiss() is called, so the FinishHostAction
            // built on this fragment is already set when dismissal happens.
            1 -> (fragment as CouponTransferFragment).run { dismissListener = FinishHostAction(this); dismiss() }
            else -> (fragment as SocialSignInRegisterFragment).run {
                // The login flow listener hears of the cancel before the dialog is dismissed.
                getLoginFlowListener().onCancel()
                dialogInterface.dismiss()
            }
        }
    }
}
