package app.product

import com.torlanix.product.ApplicableActivityItem

/**
 * This is just a placeholder.
 */
class ProductPlaceholderItem : ApplicableActivityItem
