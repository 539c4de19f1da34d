package com.torlanix.data.model.brivanor

/**
 * The answer of moving one membership card's points to another (WebApiServiceKt.transferPoint with a
 * TransferPointRequestBody, before the first card is unbound): API0001 moved, API0002 refused (a card
 * that is not the member's own); any other code is null here (a failure).
 */
data class TransferPointData(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
) {
    enum class ReturnCode { API0001, API0002 }
}
