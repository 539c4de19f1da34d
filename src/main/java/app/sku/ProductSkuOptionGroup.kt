package app.sku

import app.option.OptionItem

/** One option level of a product's SKUs (e.g. colour) with its options, as the SKU option chips show it. */
data class ProductSkuOptionGroup(
    val title: String,
    val options: List<OptionItem>,
)
