package com.torlanix.data.model.brivanor

/** A page of the member's loyalty point history (getTransaction): its rows and how many there are in all. */
data class TransactionReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val data: TransactionData = TransactionData(),
) {
    data class TransactionData(
        val transactionList: List<TransactionInfo>? = null,
        val totalCount: Int = 0,
    )
}
