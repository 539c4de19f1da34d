package app.wallet.ui

/**
 * Which entry of the offline pay page the user finished with (PayOfflineScreen's onCarrierSettingFinish):
 * the e-invoice carrier code row or the coupon entry. The tree never spells wire codes for them. [redirect] is
 * the page outside the wallet each one opens (PayOfflineFragment hands it to FinishWithRedirectFunction).
 */
enum class CarrierType(val redirect: PayTypeSelection) {
    Carrier(PayTypeSelection.ECarrier),
    Coupon(PayTypeSelection.Coupon)
}
