package com.torlanix.data.model.brivanor

/** The member's stamp card (getStampPointInfo): the number of stamps collected. */
data class StampPointInfo(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val count: Int? = null,
    )
}
