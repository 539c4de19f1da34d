package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Whether the member's PX Pay account is upgraded to PX Pay Plus; a missing data block counts as
 * not upgraded (UpgradeStatusMapper, QuickCheckoutRepo).
 */
data class PXPayPlusUpgradeStatus(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(@SerializedName("IsUpgradeToPXPayPlus") val isUpgradeToPXPayPlus: Boolean?)
}
