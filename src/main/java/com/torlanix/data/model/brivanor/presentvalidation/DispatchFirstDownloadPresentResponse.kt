package com.torlanix.data.model.brivanor.presentvalidation

import com.google.gson.annotations.SerializedName

/**
 * The answer to handing the member just signed in the shop's first-download present (the
 * after-login load): API0001 when it was given now, with the e-coupons and coupons it held (the
 * after-login dialog only asks whether there were any) or, without coupons, the present itself.
 */
data class DispatchFirstDownloadPresentResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    data class Data(
        @SerializedName("ECouponList") val eCouponList: List<Any>? = null,
        @SerializedName("CouponList") val couponList: List<Any>? = null,
        @SerializedName("Present") val present: MemberPresentValidation? = null,
    )
}
