package app.wallet.ui

/**
 * Which entry of the offline pay page the user finished with (PayOfflineScreen's onCarrierSettingFinish):
 * the e-invoice carrier code row or the coupon entry. The tree never spells wire codes for them.
 */
enum class CarrierType {
    Carrier,
    Coupon
}
