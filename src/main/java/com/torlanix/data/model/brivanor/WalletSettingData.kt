package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/** The member wallet's settings in the member-zone (BrivaNor) settings response. */
data class WalletSettingData(
    @SerializedName("name") val name: String? = null,
    @SerializedName("isEnabled") val isEnabled: Boolean = false,
)
