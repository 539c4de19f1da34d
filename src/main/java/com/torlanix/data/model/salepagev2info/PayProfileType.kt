package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/**
 * One pay method a sale page offers (the sale page's pay profiles): its PaymentType code
 * ([payProfileTypeDef]), the text shown under it ([description]), its terms ([declaration], may
 * hold links), the wallet's icon settings ([extraInfo]), its own name ([displayString]) and the banks
 * it is limited to ([limitedBanks]).
 */
data class PayProfileType(
    @SerializedName("PayProfileTypeDef") val payProfileTypeDef: String = "",
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Declaration") val declaration: String? = null,
    @SerializedName("ExtraInfo") val extraInfo: ExtraInfo? = null,
    @SerializedName("DisplayString") val displayString: String? = null,
    @SerializedName("LimitedBanks") val limitedBanks: List<String>? = null,
)
