package com.torlanix.data.model.brivanor

/** The member's shipping status (the member zone's last combined call; kept in BrivanorState and saved as JSON): return code and message. */
data class ShippingStatus(
    val returnCode: String? = null,
    val message: String? = null,
)
