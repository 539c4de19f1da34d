/*
 * Gson-mapped grid settings for quick entries: row count, column count and whether paging is
 * enabled.
 */
package app.quickentry

import com.google.gson.annotations.SerializedName

data class Arrangement(
    @SerializedName("displayRowCount")
    var displayRowCount: Int?,

    @SerializedName("displayColumnCount")
    var displayColumnCount: Int?,

    @SerializedName("isPagingEnable")
    var isPagingEnable: Boolean?
)
