package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The shop's registration setting (RegistrationSettingMember.registrationSettingEntity): whether it is on, whether a
 * new member is asked to opt in (and whether that box is checked by default), whether some profile columns must be
 * filled in ([requiredProfile]), and whether a third-party member may be bound on registering.
 */
class RegistrationSettingEntity(
    @SerializedName("IsEnableRegistrationSetting")
    val isEnableRegistrationSetting: Boolean = false,
    @SerializedName("IsEnableOptIn")
    val isEnableOptIn: Boolean = false,
    @SerializedName("IsEnableRequiredProfile")
    val isEnableRequiredProfile: Boolean = false,
    @SerializedName("IsEnableThirdPartyBindMember")
    val isEnableThirdPartyBindMember: Boolean = false,
    /** Whether the notify option is asked apart from the opt-in box (the social sign-in pages' OptionsCheckGroup). */
    @SerializedName("IsEnableOptInSplit")
    val isEnableOptInSplit: Boolean = false,
    @SerializedName("OptIn")
    val optIn: OptIn? = null,
    @SerializedName("RequiredProfile")
    val requiredProfile: RequiredProfile? = null,
) {
    /** The opt-in box: [default] = checked when first shown. */
    class OptIn(@SerializedName("Default") val default: Boolean = false)

    /** The profile columns the registration asks for. */
    class RequiredProfile(@SerializedName("ColumnList") val columnList: List<Profile>? = null)
}
