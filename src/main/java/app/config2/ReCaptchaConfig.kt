package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The shop's reCAPTCHA settings (the shop's ReCaptchaConfig; AppConfig.giftConfig): whether login
 * asks reCAPTCHA for a token, and the site key it asks with. Absent from the settings: off.
 */
data class ReCaptchaConfig(
    @SerializedName("enabled") val enabled: Boolean? = false,
    @SerializedName("apiKey") val apiKey: String? = null,
)
