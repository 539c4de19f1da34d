package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

/**
 * The invite history answer (getInviteHistory): return code, message, and one page of the member's invite records of
 * the status asked for, with how many there are in all.
 */
class InviteHistoryResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    class Data(
        @SerializedName("TotalCount") val totalCount: Int = 0,
        @SerializedName("List") val list: List<Record>? = null,
    )

    /** An invited friend: the name, and the date the invitation was taken up (in progress) or completed. */
    class Record(
        @SerializedName("Name") val name: String? = null,
        @SerializedName("DateTime") val dateTime: String? = null,
    )
}
