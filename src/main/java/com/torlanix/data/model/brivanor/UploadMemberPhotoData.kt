package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The credentials for uploading the member's photo (the member zone's photo menu,
 * brivanor.StartUploadMemberPhotoJob): "API0001" with the storage's upload URL and the form fields
 * to post with the picture.
 */
data class UploadMemberPhotoData(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(
        @SerializedName("UploadUrl") val uploadUrl: String?,
        @SerializedName("Fields") val fields: Map<String, Any?>?,
    )
}
