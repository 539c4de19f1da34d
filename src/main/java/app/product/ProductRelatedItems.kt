/*
 * An activity list item that holds related works as IxroRixCardData cards, together with the
 * ProductShareAction passed in as their item click listener.
 */
package app.product

import app.sytelio.IxroRixCardData
import com.torlanix.product.ApplicableActivityItem
import product.list.ProductShareAction

class ProductRelatedItems(
        val relatedWorks: List<IxroRixCardData>,
        val itemClickListener: ProductShareAction,
) : ApplicableActivityItem
