/*
 * Gson-mapped single quick entry with a key, text, image sources, a link target, and start and end
 * times kept as unparsed strings. Every field is mutable and nullable.
 */
package app.quickentry

import com.google.gson.annotations.SerializedName

import z6.MobileImageInfo

data class QuickEntryItem(
    @SerializedName("itemKey")
    var itemKey: String?,

    @SerializedName("mobileImageInfo")
    var mobileImageInfo: MobileImageInfo?,

    @SerializedName("text")
    var text: String?,

    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String?,

    @SerializedName("linkUrl")
    var linkUrl: String?,

    @SerializedName("isPresetImage")
    var isPresetImage: Boolean?,

    @SerializedName("startTime")
    var startTime: String?,

    @SerializedName("endTime")
    var endTime: String?
)
