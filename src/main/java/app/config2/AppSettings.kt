package app.config2

import com.google.gson.annotations.SerializedName

/**
 * A section of the app's settings (raw/info), parsed by Gson. AppConfig hands it out as is; its
 * fields are added as the files reading it come into the build.
 */
class AppSettings(
    /** The app's configuration: its feature switches. */
    @SerializedName("config") val config: Config = Config(),
    /** Whether web pages may open in a Custom Tab (member.dialog.CustomTabsSupport). */
    @SerializedName("customTabsEnabled") val customTabsEnabled: Boolean = false,
) {
    class Config(
        @SerializedName("features") val features: Features = Features(),
    )

    class Features(
        /** Whether a wallet pay type shows the shop's own icon (the product page's pay icons). */
        @SerializedName("isWalletCustomIconEnabled") val isWalletCustomIconEnabled: Boolean = false,
        /** Whether the product page's delivery/payment sheet lists the shop's dynamic pay type (named and drawn by its pay profile). */
        @SerializedName("isDynamicPaymentEnabled") val isDynamicPaymentEnabled: Boolean = false,
    )
}
