package com.torlanix.data.model.brivanor

/** The member zone's display settings (getVIPMemberDisplaySettings): return code and the switches. */
data class VIPMemberDisplaySettings(
    val returnCode: String? = null,
    val data: Data? = null,
    val message: String? = null,
) {
    data class Data(
        val isEnableMembershipCard: Boolean = false,
        val walletSettingData: WalletSettingData? = null,
        val isEnableStampPoint: Boolean = false,
        val isEnableStoredValue: Boolean = false,
        /** Whether the member zone and card manager show the loyalty point balance. */
        val IsShowLoyaltyPointInfo: Boolean = false,
        /** Whether the points' value in money is shown beside them. */
        val isShowPointsToDollars: Boolean = false,
        /** Whether the coupon centre shows the points-exchange coupons. */
        val IsShowPointExchangeECoupon: Boolean = false,
        /** Whether the shop hides the member's personal data (names masked, screenshots watched). */
        val IsInfoSecurityEnable: Boolean = false,
        val isShowPointSwapEntry: Boolean = false,
        /** Whether the member zone's dashboard shows the e-voucher entry. */
        val IsEnableEVoucher: Boolean = false,
        /** Whether the member zone's dashboard shows the in-store trades record entry. */
        val isShowOuterTradesHistory: Boolean = false,
        /** Whether the member zone's card row shows the member's photo (tapped: take, pick or delete one). */
        val isShowMemberPhoto: Boolean = false,
        /** Whether the member zone's card row shows the small member card (tapped: the member barcode). */
        val isShowSmallMemberCard: Boolean = false,
        /** Whether the card row shows the member's total spending (store and online). */
        val IsShowTotalTradesSum: Boolean = false,
        /** Whether the card row shows the spending counted for the member's tier. */
        val IsShowTierTradesSum: Boolean = false,
        /** Whether the member zone's points row shows the member's favourite store. */
        val IsEnableFavoriteLocation: Boolean = false,
        /** Whether the member zone checks the member's data once it has loaded (brivanor.BrivaNorLoadCallback). */
        val IsShowVipMemberInfo: Boolean = false,
    )
}
