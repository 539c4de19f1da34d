/*
 * An activity list item that carries only a product ID.
 */
package app.product.model

import com.torlanix.product.ApplicableActivityItem

class ProductIdModel(
    val productId: Int,
) : ApplicableActivityItem
