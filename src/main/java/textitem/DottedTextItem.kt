package textitem

import com.torlanix.product.ApplicableActivityItem

/** A bulleted text row of the product page's detail lists (one selling point or feature). */
class DottedTextItem(val text: String) : ApplicableActivityItem
