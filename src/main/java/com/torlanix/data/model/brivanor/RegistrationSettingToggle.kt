package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The web API's answer to getRegistrationSettingToggle: whether the shop's member registration
 * setting is switched on (null when the answer carries none).
 */
class RegistrationSettingToggle(
    @SerializedName("Data")
    val data: Boolean? = null,
)
