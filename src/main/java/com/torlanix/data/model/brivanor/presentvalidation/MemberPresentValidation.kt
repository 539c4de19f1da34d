package com.torlanix.data.model.brivanor.presentvalidation

import com.google.gson.annotations.SerializedName

/**
 * The open-card or register present check (getMemberPresentValidation[2]).
 */
data class MemberPresentValidation(
    @SerializedName("ReturnCode") val returnCode: ReturnCode?,
    @SerializedName("Data") val data: MemberPresentValidationData?,
    @SerializedName("Message") val message: String?,
)

/** What the present holds: coupons, points or an outside gift, under a display name. */
data class MemberPresentValidationData(
    @SerializedName("DisplayName") val displayName: String?,
    @SerializedName("HasECoupon") val hasECoupon: Boolean?,
    @SerializedName("HasPoint") val hasPoint: Boolean?,
    @SerializedName("HasOuterPresent") val hasOuterPresent: Boolean?,
)
