package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The member collections (segments) the member belongs to (getMemberCollectionIds).
 */
data class MemberCollectionIdResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: List<String>?,
    @SerializedName("Message") val message: String?,
)
