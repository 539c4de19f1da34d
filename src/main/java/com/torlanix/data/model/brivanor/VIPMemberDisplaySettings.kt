package com.torlanix.data.model.brivanor

/** The member zone's display settings (getVIPMemberDisplaySettings): return code and the switches. */
data class VIPMemberDisplaySettings(
    val returnCode: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val isEnableMembershipCard: Boolean = false,
        val walletSettingData: WalletSettingData? = null,
        val isEnableStampPoint: Boolean = false,
        val isEnableStoredValue: Boolean = false,
    )
}
