package com.torlanix.brivanor.v3.cardmanager.forgetcard

/** The forgotten-card check's (or the SMS resend's) outcome the verify-code screen reacts to. */
data class ForgetCardStatusResult(
    val result: ForgetMemberCardViewModel.ForgetCardStatus,
)

/** The voice verify code's send outcome (sent, or the verify-code limit reached). */
data class VerifyCodeSendResult(
    val smsCodeSendResult: ForgetMemberCardViewModel.VoiceCodeResult,
)
