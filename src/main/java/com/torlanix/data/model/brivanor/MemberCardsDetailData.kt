package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The points and stored value on each of the member's cards (getMemberCardsDetail, by card code). */
data class MemberCardsDetailData(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<CardDetail>? = null,
) {
    data class CardDetail(
        val code: String = "",
        val point: BigDecimal? = null,
        val pointsToDollars: BigDecimal? = null,
        val walletAmount: BigDecimal? = null,
    )
}
