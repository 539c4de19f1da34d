package recommend

import app.miredor.ProductCardEntity

/**
 * A list of recommended products as the screens show it: its name, the product cards and what
 * the trackers report about the list. The empty default stands for "no recommendation".
 */
data class ProductInfo(
    val listName: String = "",
    val products: List<ProductCardEntity> = emptyList(),
    val trackingInfo: TrackingInfo = TrackingInfo(),
    /** The copy-right line under the list; no recommender's answer carries one, so it stays empty. */
    val copyRightWording: String = ""
)
