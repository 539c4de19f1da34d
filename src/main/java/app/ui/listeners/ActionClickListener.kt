/*
 * Routes clicks to one of three screens; type decides the cast of target, so a mismatch throws
 * ClassCastException.
 */
package app.ui.listeners

import android.view.View
import app.brivanor.cardmanager.ForgetMemberCardRouteAction
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MembershipCardViewModel
import com.garravio.sdk.wallet.SmsVerifyDialogFragment

class ActionClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0 calls the welcome view's barcode callback when it is set; 1 passes the fragment's view
        // model and a ForgetMemberCardRouteAction for that fragment to
        // MembershipCardViewModel.runIfValid; any other value sends an SMS through the dialog's
        // payment view model.
        when (type) {
            0 -> (target as WelcomeOfflineView).onMemberBarCodeClick?.invoke()
            1 -> (target as MemberBindCardFragment).let { fragment ->
                MembershipCardViewModel.runIfValid(
                    fragment.viewModel,
                    MembershipCardOperationType.ForgetCardCode,
                    ForgetMemberCardRouteAction(fragment)
                )
            }

            else -> (target as SmsVerifyDialogFragment).paymentViewModel.sendSms()
        }
    }
}
