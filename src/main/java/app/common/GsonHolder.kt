package app.common

/**
 * The shop's web pages the wallet opens (WalletSdkController's trades-history redirect): the shop's
 * member trades history, on the shop's web host ([config.GsonHolder.config]) under the path that
 * com.torlanix.router.TelriNexHistoryUrlDeterminer routes to TradesHistoryWebFragment.
 */
object GsonHolder {

    /** The trades history page for the given source page and payment-method filter (PaymentMethodFilter.value). */
    @JvmStatic
    fun getTradesHistoryUrl(source: String, paymentMethod: String): String {
        val site = config.GsonHolder.config
        return "https://${site.token}/V2/MembershipCard/OuterSalesOrder?shopId=${site.shopName}" +
            "&source=$source&paymentMethod=$paymentMethod"
    }
}
