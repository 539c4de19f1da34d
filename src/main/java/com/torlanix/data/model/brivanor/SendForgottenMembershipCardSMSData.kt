package com.torlanix.data.model.brivanor

/** The answer to sending the forgotten-card verify code (by SMS or by voice call). */
data class SendForgottenMembershipCardSMSData(
    val returnCode: ReturnCode = ReturnCode.Unknown,
    val message: String? = null,
) {
    /** API0001: sent; API0009: the member reached the verify-code limit. */
    enum class ReturnCode { API0001, API0009, Unknown }
}
