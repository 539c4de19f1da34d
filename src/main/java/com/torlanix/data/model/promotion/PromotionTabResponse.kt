package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * The promotion tabs answer (getPromotionTabList): return code, message and the tab settings the promotion list
 * (PromotionListFragment) makes its tabs from. Its own Data type, so it does not extend ReturnCode, whose Data is text.
 */
class PromotionTabResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: PromotionTabData? = null,
)
