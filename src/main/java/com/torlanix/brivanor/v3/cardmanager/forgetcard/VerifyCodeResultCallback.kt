/*
 * Turns the result of checking the typed code into changes on VerifyCodeFragment. A correct code
 * moves on to the forgotten-card bind page. A wrong code marks the input field and shows a hint.
 * An expired code opens a popup whose resend button goes through ResendClickCallback.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.view.View
import androidx.core.content.ContextCompat
import app.dialogs.VerifyCodeInfoLambda
import app.resource.DrawableIds
import app.resource.ViewIds
import app.router.PromotionGiftRequestCodeRouteSetter
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.VerifySmsResult
import com.torlanix.nineyirouter.NyRouter

class VerifyCodeResultCallback(
    private val fragment: VerifyCodeFragment
) : (ForgottenMemberCardsResult) -> Unit {

    override fun invoke(result: ForgottenMemberCardsResult) {
        when (result.resultType) {
            VerifySmsResult.Success -> {
                // The route is looked up by its name string. The two info setters attach the
                // content_frame container and the verify-code info before navigating.
                val routeMeta = NyRouter.findRoute("com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
                routeMeta.withInfo(PromotionGiftRequestCodeRouteSetter(ViewIds.content_frame))
                routeMeta.withInfo(VerifyCodeInfoLambda)
                routeMeta.navigate(fragment.context, null)
            }
            VerifySmsResult.VerifyCodeInvalid -> {
                fragment.binding.verifyCodeInput.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    DrawableIds.bg_verify_code_field_warning
                )
                fragment.binding.verifyCodeInvalidHint.visibility = View.VISIBLE
            }
            VerifySmsResult.VerifyCodeExpired -> {
                // A new popup is built for each expired result and shown under a fixed tag on the
                // parent fragment manager.
                VerifyCodeExpiredPopup().apply {
                    onResendClick = ResendClickCallback(fragment)
                }.show(
                    fragment.parentFragmentManager,
                    "VerifyCodeExpiredPopup"
                )
            }
        }
    }
}
