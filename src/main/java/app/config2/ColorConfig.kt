package app.config2

import com.google.gson.annotations.SerializedName

/** A configurable colour that applies only when enabled. */
data class ColorConfig(
    @SerializedName("isEnabled") val isEnabled: Boolean = false,
    @SerializedName("color") val color: Color = Color(),
) {
    data class Color(@SerializedName("hex") val hex: String = "")
}
