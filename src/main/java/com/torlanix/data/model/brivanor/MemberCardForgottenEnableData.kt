package com.torlanix.data.model.brivanor

import app.brivanor.cardmanager.MemberCardForgottenEnableReturnCode

/** Whether the member may recover a forgotten card (getIsMemberCardForgottenEnable): only the return code is read. */
data class MemberCardForgottenEnableData(
    val returnCode: MemberCardForgottenEnableReturnCode = MemberCardForgottenEnableReturnCode.Unknown,
    val message: String? = null,
)
