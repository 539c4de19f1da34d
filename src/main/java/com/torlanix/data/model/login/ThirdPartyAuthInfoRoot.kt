package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * The login API's answer to the shop's third-party auth query ("API3261" when the shop logs its
 * members in through a third party): the third party's login page and its button text.
 */
data class ThirdPartyAuthInfoRoot(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: ThirdPartyAuthInfo,
)

data class ThirdPartyAuthInfo(
    @SerializedName("IsThirdPartyAuthMember") val isThirdPartyAuthMember: Boolean,
    @SerializedName("ThirdPartyAuthUrl") val thirdPartyAuthUrl: String?,
    @SerializedName("ThirdPartyBtnContent") val thirdPartyBtnContent: String?,
)
