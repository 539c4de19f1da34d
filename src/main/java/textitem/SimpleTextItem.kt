package textitem

import com.torlanix.product.ApplicableActivityItem

/** A plain text row of the product page's detail lists (e.g. the sale page id). */
class SimpleTextItem(val text: String) : ApplicableActivityItem
