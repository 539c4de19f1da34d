/*
 * Gson-mapped text and background colours, kept as unparsed nullable strings.
 */
package app.activity.response

import com.google.gson.annotations.SerializedName

data class FontStyleResponse (
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null
)
