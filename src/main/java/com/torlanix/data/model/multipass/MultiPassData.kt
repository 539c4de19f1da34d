package com.torlanix.data.model.multipass

import com.google.gson.annotations.SerializedName

/**
 * The login API's answer to getMultiPassToken: "API0001" with the member's multipass token, which
 * signs the member in to the wallet SDK (WalletViewModel), or another code.
 */
data class MultiPassData(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("MultipassToken") val multipassToken: String?,
)
