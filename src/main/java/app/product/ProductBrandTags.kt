/*
 * An activity list item that pairs a sale page id with its related brand tags.
 */
package app.product

import brand.info.RelatedBrandInfo
import com.torlanix.product.ApplicableActivityItem

class ProductBrandTags(
        val salePageId: String,
        val brandTags: List<RelatedBrandInfo>,
) : ApplicableActivityItem
