/*
 * An activity list item that carries no data at all.
 */
package app.product.model

import com.torlanix.product.ApplicableActivityItem

class PlaceholderProductModel : ApplicableActivityItem
