/*
 * Where a back press is handled; Gson maps each constant from the JSON string of its own name.
 */
package app.header.actions

import com.google.gson.annotations.SerializedName

internal enum class HeaderBackSource {
    @SerializedName("JsiBack")
    JsiBack,

    @SerializedName("NativeBack")
    NativeBack,

    @SerializedName("Nothing")
    Nothing,
}
