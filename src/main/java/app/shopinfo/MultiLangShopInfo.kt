/*
 * Pairs a shop's information with its multi-language summary text.
 */
package app.shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation

data class MultiLangShopInfo(
    @JvmField val info: ShopInformation,
    @JvmField val multiLangSummary: String
)
