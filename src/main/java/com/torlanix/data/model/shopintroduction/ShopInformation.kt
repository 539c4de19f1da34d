package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The shop's information (web API getShopInformation): its introduction, its customer-service
 * contacts and its functions; the shop-information page (ShopInformationTabObserver) builds its tabs
 * from it.
 */
data class ShopInformation(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: ShopInformationData?,
)

data class ShopInformationData(
    @SerializedName("ShopIntroduceData") val shopIntroduceData: ShopIntroduceData?,
    @SerializedName("CustomerServiceList") val customerServiceList: ArrayList<CustomerService>?,
    @SerializedName("ShopFunction") val shopFunction: ShopFunction?,
)

/** The shop's introduction: its summary (HTML) and the address of its multi-language summary page. */
@Parcelize
data class ShopIntroduceData(
    @SerializedName("ShopSummary") val shopSummary: String?,
    @SerializedName("ShopSummaryMulHtmlUrl") val shopSummaryMulHtmlUrl: String?,
) : Parcelable

/** One way to reach the shop's customer service (a phone number, a LINE or WhatsApp link, other). */
@Parcelize
data class CustomerService(
    @SerializedName("Type") val type: CustomServiceType?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Link") val link: String?,
    @SerializedName("DisplayTime") val displayTime: String?,
    @SerializedName("Note") val note: String?,
) : Parcelable

/** The kinds of customer-service contact (the wire codes are the constant names). */
enum class CustomServiceType { PHONE, LINE, WHATSAPP, OTHER }

/** The shop's functions, handed on to the customer-service tab. */
@Parcelize
class ShopFunction : Parcelable
