/*
 * An activity list item that carries a single non-null title string.
 */
package app.product

import com.torlanix.product.ApplicableActivityItem

class ProductTitleItem(
        val title: String,
) : ApplicableActivityItem
