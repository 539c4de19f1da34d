package com.torlanix.data.model.brivanor.presentvalidation

import com.google.gson.annotations.SerializedName

/** Whether the shop gives a present of a kind (getShopMemberPresent): API0001 with its data when it does. */
data class MemberPresentGet(
    @SerializedName("ReturnCode") val returnCode: ReturnCode?,
    @SerializedName("Data") val data: MemberPresentValidationData?,
) {
    /** API0001: the shop gives the present (any other code reads as null: none). */
    enum class ReturnCode { API0001 }
}
