/*
 * Handles the result of asking for a voice code on VerifyCodeFragment. On success it switches the
 * code type to Voice and starts the resend countdown, as SmsSentCallback does for SMS. On
 * over-limit it turns off voice requests, shows the shared limit hint only if SMS is also off, and
 * opens a limit dialog.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment.Companion.setDisabledStyle
import app.dialog.DialogHelper
import app.dialogs.ShoppingCartDialogClickListener
import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.VoiceCodeResult

class VoiceCodeCallback(private val fragment: VerifyCodeFragment) : (VerifyCodeSendResult) -> Unit {
    override fun invoke(result: VerifyCodeSendResult) {
        when (result.smsCodeSendResult) {
            VoiceCodeResult.Success -> {
                fragment.codeType = VerifyCodeFragment.CodeType.Voice
                VerifyCodeFragment.startCountDown(fragment)
            }

            VoiceCodeResult.OverVerifyCodeLimit -> {
                fragment.isVoiceAvailable = false
                fragment.binding.verifyCodeByVoiceBtn.setDisabledStyle()
                // OverLimitCallback clears isSmsEnabled, so the hint shows only after both
                // channels reach their limits, in either order.
                if (!fragment.isSmsEnabled && !fragment.isVoiceAvailable) {
                    fragment.binding.verifyCodeLimitHint.visibility = View.VISIBLE
                }
                DialogHelper.showDialog(
                    fragment.requireContext(),
                    fragment.requireContext().getString(
                        StringResources.forget_member_card_verify_code_by_voice_limit_popup_title
                    ),
                    fragment.requireContext().getString(
                        StringResources.forget_member_card_verify_code_by_voice_limit_popup_message
                    ),
                    ShoppingCartDialogClickListener(0)
                )
            }
        }
    }
}
