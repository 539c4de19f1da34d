package com.torlanix.data.model.displaytag

import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.fragment.DisplayTag

/**
 * A group of display tags shown on a product card (e.g. a campaign badge), each tag valid from
 * startTime to endTime (epoch ms) with its square picture.
 */
data class DisplayTagGroup(
    @SerializedName(value = "group", alternate = ["Group"]) val group: String?,
    @SerializedName(value = "keys", alternate = ["Keys"]) val keys: List<DisplayTagKey>,
) {
    data class DisplayTagKey(
        @SerializedName(value = "id", alternate = ["Id"]) val id: String?,
        @SerializedName(value = "startTime", alternate = ["StartTime"]) val startTime: Long,
        @SerializedName(value = "endTime", alternate = ["EndTime"]) val endTime: Long,
        @SerializedName(value = "picUrl", alternate = ["PicUrl"]) val picUrl: String?,
    )

    companion object {
        /** Maps the GraphQL DisplayTag fragments; a null list gives an empty list. */
        @JvmStatic
        fun fromBff(tags: List<DisplayTag>?): List<DisplayTagGroup> = tags.orEmpty().map { tag ->
            DisplayTagGroup(
                group = tag.group,
                keys = tag.keys.orEmpty().filterNotNull().map {
                    DisplayTagKey(
                        id = it.id,
                        startTime = it.startTime?.timestamp?.toLong() ?: 0L,
                        endTime = it.endTime?.timestamp?.toLong() ?: 0L,
                        picUrl = it.picUrl?.ratioOneToOne,
                    )
                },
            )
        }
    }
}
