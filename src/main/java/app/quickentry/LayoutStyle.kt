/*
 * Gson-mapped text and background colors, both kept as raw, nullable strings.
 */
package app.quickentry

import com.google.gson.annotations.SerializedName

data class LayoutStyle(
    @SerializedName("color")
    val color: String? = null,

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null
)
