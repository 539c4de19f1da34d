/*
 * Copies one image entry of the sale page query field for field, keeping every missing value as
 * null.
 */
package productdetail

import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class SalePageImage(
    val picUrl: String?,
    val skuPropertyNameSet: String?,
    val type: String?,
) {
    constructor(bffImageList: Android_salePageQuery.ImageList) : this(
        picUrl = bffImageList.picUrl,
        skuPropertyNameSet = bffImageList.skuPropertyNameSet,
        type = bffImageList.type
    )
}
