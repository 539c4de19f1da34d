package com.torlanix.data.model.brivanor

import app.brivanor.cardmanager.SendForgottenMembershipCardSmsByVoiceReturnCode

/** The answer to sending the forgotten-card verify code by a voice call (sendVerifyCodeByVoice). */
data class SendVerifyCodeByVoiceData(
    val returnCode: SendForgottenMembershipCardSmsByVoiceReturnCode = SendForgottenMembershipCardSmsByVoiceReturnCode.Unknown,
    val message: String? = null,
)
