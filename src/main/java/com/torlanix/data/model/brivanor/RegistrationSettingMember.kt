package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The shop's member registration setting for the signed-in member (opt-in and required profile
 * fields), as the VIP member registration-setting answer carries it. The login flow keeps the last
 * one in RegistrationSettingHolder; the fields come with the screens that read them.
 */
class RegistrationSettingMember(
    /** The member card the registration fills in (the member setting page saves against it). */
    @SerializedName("VipShopMemberCardId")
    val vipShopMemberCardId: Int? = null,
    @SerializedName("RegistrationSettingEntity")
    val registrationSettingEntity: RegistrationSettingEntity? = null,
    /** Whether the shop masks members' personal data (the cart's registration popup picks its texts by it). */
    @SerializedName("IsInfoSecurityEnable")
    val isInfoSecurityEnable: Boolean? = null,
)
