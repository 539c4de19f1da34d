package app.config2

import com.google.gson.annotations.SerializedName

/** A payment method the shop offers; type is a PaymentType constant's name, url its pay page's address. */
data class PaymentTypeItem(
    @SerializedName("type") val type: String = "",
    @SerializedName("url") val url: String = "",
    /** The Android package of the app that takes the method's links (checked before handing a link over). */
    @SerializedName("packageName") val packageName: String = "",
    /** The lowest version of that app the checkout hands a payment to (0: any). */
    @SerializedName("minSupportVersion") val minSupportVersion: Int = 0,
    /** The activity of that app a PX brand shop's main page opens (ShopBrandO2OViewPx's PX Pay entry). */
    @SerializedName("activityName") val activityName: String = "",
    /** The app's name as its download prompt names it. */
    @SerializedName("displayName") val displayName: String = "",
) {
    /** The text that marks the method's pay links ([url]: a link containing it goes to the method's app). */
    val urlKeyword: String get() = url
    /** [packageName] as the PX Pay dialogs read it: null when the settings name none. */
    val appPackageName: String? get() = packageName.ifEmpty { null }
}
