package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The data of a VIP member registration-setting answer: the member's registration setting.
 */
class RegistrationSettingMemberData(
    @SerializedName("RegistrationSettingMember")
    val registrationSettingMember: RegistrationSettingMember? = null,
)
