/*
 * Handles the SMS over-limit status, which ForgetMemberCardViewModel.sendVerifyCode posts on
 * API0009 in place of an error. It turns off SMS resending on the VerifyCodeFragment and tells the
 * member with a dialog; every other status is ignored.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment.Companion.setDisabledStyle
import app.dialog.DialogHelper
import app.dialogs.FragmentDialogClickListener
import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.ForgetCardStatus

class OverLimitCallback(private val fragment: VerifyCodeFragment) : (ForgetCardStatusResult) -> Unit {
    override fun invoke(result: ForgetCardStatusResult) {
        if (result.result == ForgetCardStatus.OverVerifyCodeLimit) {
            fragment.isSmsEnabled = false
            fragment.binding.resendVerifyCodeBtn.setDisabledStyle()
            // The hint covers both channels, so it appears only once voice is also used up.
            // VoiceCodeCallback runs the same check, so whichever limit is reached second shows
            // it.
            if (!fragment.isSmsEnabled && !fragment.isVoiceAvailable) {
                fragment.binding.verifyCodeLimitHint.visibility = View.VISIBLE
            }
            DialogHelper.showDialog(
                fragment.requireContext(),
                fragment.requireContext()
                    .getString(StringResources.forget_member_card_verify_code_limit_popup_title),
                fragment.requireContext()
                    .getString(StringResources.forget_member_card_verify_code_limit_popup_message),
                FragmentDialogClickListener(0)
            )
        }
    }
}
