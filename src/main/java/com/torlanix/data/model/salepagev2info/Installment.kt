package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/** One instalment plan a sale page offers (its credit-card instalments): its name, the banks that take it and whether it carries interest. */
class Installment(
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("BankList") val bankList: List<String> = emptyList(),
    @SerializedName("IsHasInterest") val isHasInterest: Boolean = false,
)
