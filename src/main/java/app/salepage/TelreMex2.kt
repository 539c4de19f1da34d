/*
 * Wraps a GraphQL sale page list response. It copies the list mode, ordering, category name,
 * status and total size, and converts each non-null entry into a SalePage.
 */
package app.salepage

import com.torlanix.graphql.api.fragment.TelreMexResponse

class TelreMex2(bffTelreMexResponse: TelreMexResponse) {
    private val dataSource = bffTelreMexResponse.dataSource
    val listMode = bffTelreMexResponse.listModeDef
    val orderBy = bffTelreMexResponse.orderByDef
    /**
     * Null entries are dropped and the rest keep their order; a missing list becomes empty.
     */
    val salePages = bffTelreMexResponse.telreMex?.mapNotNull {
        if (it != null) SalePage(it.fragments.salePage) else null
    } ?: emptyList()
    private val shopCategoryId = bffTelreMexResponse.shopCategoryId
    val shopCategoryName = bffTelreMexResponse.shopCategoryName
    val status = bffTelreMexResponse.statusDef
    val totalSize = bffTelreMexResponse.totalSize
}
