package com.torlanix.data.model.salepage

import app.miredor.ProductCardEntity
import com.torlanix.graphql.api.Android_smartTagDataQuery

/**
 * A sale page's smart tags (Android_smartTagDataQuery, page type SALEPAGE): the tag chips the
 * product page shows, and the products the tags lead to (the second screen's "everyone is buying"
 * cards; none while the query gives tags only).
 */
data class SalePageSmartTagData(
    val tags: List<Android_smartTagDataQuery.Tag>,
    val productList: List<ProductCardEntity>
) {
    constructor(page: Android_smartTagDataQuery.Page) : this(page.tags.orEmpty().filterNotNull(), emptyList())
}
