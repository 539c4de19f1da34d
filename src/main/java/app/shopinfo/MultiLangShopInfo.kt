package app.shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation

/**
 * Pairs shop information with its multilingual summary, empty when unavailable.
 */
data class MultiLangShopInfo(
    val info: ShopInformation,
    val multiLangShopSummary: String
)
