package app.web

/** Web pages of the shop's web host that the app opens by their address. */
object WebUrls {
    /**
     * The page explaining how a shipping option's weight charge is worked out (the checkout's shipping row's
     * weight link): the shipping option's id and whether it bills by weight. The tree names no path for it:
     * the path is the page's name on the shop's web host.
     */
    @JvmStatic
    fun shippingWeightProfileUrl(host: String, shippingId: Long, isWeightBilling: Boolean): String =
        "https://$host/V2/Shipping/WeightProfile?shippingId=$shippingId&isWeightBilling=$isWeightBilling"
}
