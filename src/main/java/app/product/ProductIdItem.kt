/*
 * An activity list item that carries only a sale page id, which may be null.
 */
package app.product

import com.torlanix.product.ApplicableActivityItem

class ProductIdItem(
        val salePageId: String?,
) : ApplicableActivityItem
