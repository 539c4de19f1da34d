/*
 * Review-header back icon choices; Gson reads each one from the JSON string of its own name.
 */
package app.header.actions

import com.google.gson.annotations.SerializedName

enum class HeaderBackAction {
    @SerializedName("Back")
    Back,

    @SerializedName("Close")
    Close,

    @SerializedName("Nothing")
    Nothing,
}
