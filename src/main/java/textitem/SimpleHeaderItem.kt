package textitem

import com.torlanix.product.ApplicableActivityItem

/** A section header of the product page's detail lists (e.g. "features", "spec"). */
class SimpleHeaderItem(val text: String) : ApplicableActivityItem
