package payment2

/**
 * A page outside the wallet the pay code page hands the shopper to (FinishWithRedirectFunction): the coupon list
 * or the e-carrier barcode, as the wallet's redirect results name them.
 */
typealias WalletRedirect = app.wallet.ui.PayTypeSelection
