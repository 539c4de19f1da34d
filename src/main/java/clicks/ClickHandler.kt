/*
 * Acts as one click listener for many screens, covering login buttons, dialogs, coupon routing and
 * the store picker. The integer method picks a branch, and that branch casts outerInstance to its
 * own type and performs the screen's action. Cases 0 and 6 repeat the LineLoginButton and
 * OptionsCheckGroup actions that ClickDispatcher runs as cases 0 and 4, under different numbers. A
 * target of the wrong type throws ClassCastException when the click arrives.
 */
package clicks

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.views.OptionsCheckGroup
import com.garravio.sdk.wallet.DuplicateLoginDialogFragment
import app.deliverypayment.PayTypeRenderer
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import app.wallet.ui.finishWithResult

internal class ClickHandler(val outerInstance: Any, val method: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // method selects which of the bundled click callbacks runs
        when (method) {
            0 -> LineLoginButton.handleClick(outerInstance as LineLoginButton)
            1 -> {
                val outer = outerInstance as UpdateEInvoiceCarrierDialog
                val listener = outer.listener
                if (listener != null) {
                    // The cancel callback runs before the dialog is dismissed, which is the
                    // opposite order from the close branch in ClickDispatcher.
                    listener.onCancel()
                }
                outer.dismiss()
            }
            2 -> {
                val outer = outerInstance as ForgetMemberCardFragment
                outer.forgetCardViewModel.sendVerifyCode()
            }
            3 -> {
                val outer = outerInstance as SocialSignInRegisterFragment
                // The view's input is cleared before the presenter's confirm runs, so any
                // reordering changes what confirm sees.
                outer.mPhoneNumberInputMvpView.clearInput()
                outer.mPhoneNumberInputPresenter.confirm()
            }
            4 -> {
                val renderer = outerInstance as PayTypeRenderer
                // The router is built from the renderer's own context, and the same context is
                // used to navigate.
                val router = CouponRouter(renderer.mContext)
                // No callback is passed, so routing relies only on the tab and coupon type.
                router.routeForTab(CouponMainTab.CouponList, CouponType.Shipping).navigate(
                    renderer.mContext,
                    null
                )
            }
            5 -> {
                val outer = outerInstance as SelectRetailStoreActivity
                // The clicked view acts the same as the system back button on the store picker.
                outer.onBackPressed()
            }
            6 -> {
                val outer = outerInstance as OptionsCheckGroup
                // This is the same toggle-then-refresh step as ClickDispatcher case 4.
                outer.checkState.isChecked = !outer.checkState.isChecked
                outer.refresh()
            }
            else -> {
                // Any method value other than 0 to 6 reaches this branch.
                val outer = outerInstance as DuplicateLoginDialogFragment
                outer.dismiss()
                val activity: FragmentActivity = outer.requireActivity()
                // Finishes the activity with the default result only when no fragment is left on
                // the back stack; otherwise the activity stays open.
                if (activity.supportFragmentManager
                        .backStackEntryCount <= 0
                ) {
                    finishWithResult(activity)
                }
            }
        }
    }

}
