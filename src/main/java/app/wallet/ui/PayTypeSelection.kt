package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

/**
 * A page outside the wallet that a wallet screen hands the shopper over to (the coupon list, the
 * e-carrier barcode, the member cards, the trades history): the wallet finishes with a Redirect
 * result whose URL names the page and the wallet page left, which the app opens
 * (WalletSdkController.openRedirect reads "wallet-sdk-result://<page>?exitPage=<wallet page>").
 */
enum class PayTypeSelection {
    Coupon,
    ECarrier,
    MemberCards,
    TradesHistory;

    /** The redirect URL for this page, left from the wallet page [exitPage]. */
    fun resolve(exitPage: WalletPage): String = "wallet-sdk-result://$name?exitPage=${exitPage.name}"

    /** [resolve] as the manage page names it (ManageNavigationReference). */
    fun toIntent(exitPage: WalletPage): String = resolve(exitPage)

    /** [resolve] as the pay code page names it (FinishWithRedirectFunction). */
    fun toResultData(exitPage: WalletPage): String = resolve(exitPage)
}
