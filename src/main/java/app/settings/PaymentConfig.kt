/*
 * Both properties parse their raw/info entry again on every read and fall back to an all-default
 * instance when the entry is absent or JSON null.
 */
package app.settings

import com.google.gson.annotations.SerializedName

/** Payment settings of raw/info: the stores that take payments and the paying methods offered. */
object PaymentConfig {

    data class PaymentMethodStore(@SerializedName("storeCodes") val storeCodes: String = "")

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves any
     * field the JSON omits at false.
     */
    data class PayingMethodInfo(
        @SerializedName("creditCard") val creditCard: Boolean = false,
        @SerializedName("atm") val atm: Boolean = false,
        @SerializedName("cashOnDelivery") val cashOnDelivery: Boolean = false,
        @SerializedName("installment") val installment: Boolean = false,
    )

    val paymentMethodStore: PaymentMethodStore
        get() = InfoSettings.parse("paymentMethodStore", PaymentMethodStore::class.java, PaymentMethodStore())

    val payingMethodInfo: PayingMethodInfo
        get() = InfoSettings.parse("payingMethodInfo", PayingMethodInfo::class.java, PayingMethodInfo())
}
