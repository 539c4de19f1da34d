package com.torlanix.data.model.scan

import java.math.BigDecimal

/**
 * The answer of the scan lookup (WebApiServiceKt.getScanResult): "API0001" with the product the scanned
 * code belongs to, or without data when the shop sells nothing under that code.
 */
data class ScanResultReturn(
    val returnCode: String = "",
    val message: String? = null,
    val data: ScanResultData? = null,
)

/**
 * The product a scanned barcode (international code) finds: its name and code, its sale page in the
 * online shop (a link, or a text when it is not sold online), and the price in each store when the
 * shop shows store prices (the result page, scan/ScanResultContent).
 */
data class ScanResultData(
    val name: String = "",
    val internationalCode: String = "",
    val salePage: SalePage = SalePage(),
    val isShowPrice: Boolean = false,
    val storePrices: List<StorePrice> = emptyList(),
) {
    /** The online sale page: its link (null when not sold online) and the text shown instead of a link. */
    data class SalePage(
        val link: String? = null,
        val content: String = "",
    )

    /** One store's prices for the product. */
    data class StorePrice(
        val storeName: String = "",
        val items: List<PriceItem> = emptyList(),
    )

    /** One price line of a store: what it is for, the price and the text before it (e.g. "from"). */
    data class PriceItem(
        val title: String? = null,
        val price: BigDecimal? = null,
        val pricePrefix: String? = null,
    )
}
