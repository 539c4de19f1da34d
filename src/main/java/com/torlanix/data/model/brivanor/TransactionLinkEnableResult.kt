package com.torlanix.data.model.brivanor

/** Whether the point history's order rows link to the order detail (getIsTransactionLinkEnable). */
data class TransactionLinkEnableResult(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val enableLink: Boolean? = null,
    )
}
