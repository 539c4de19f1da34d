package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The web API's answer to getVIPMemberItemForRegistrationSetting: the member's registration
 * setting, wrapped in its data (null when the answer carries none).
 */
class VIPMemberRegistrationSetting(
    @SerializedName("Data")
    val data: RegistrationSettingMemberData? = null,
)
