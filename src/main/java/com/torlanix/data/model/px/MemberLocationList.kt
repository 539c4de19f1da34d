/*
 * Gson reads the saved-address answer into a nullable list of entries, matched by their JSON
 * names.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/** The member's saved delivery addresses (getMemberLocationList). */
data class MemberLocationList(@SerializedName("MemberLocationList") val memberLocationList: List<MemberLocation>?) {
    /**
     * An address is told apart by its Long id; tag, full address and note are optional text.
     */
    data class MemberLocation(
        @SerializedName("Id") val id: Long,
        @SerializedName("Tag") val tag: String?,
        @SerializedName("FullAddress") val fullAddress: String?,
        @SerializedName("Note") val note: String?,
    )
}
