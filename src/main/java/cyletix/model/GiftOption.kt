package cyletix.model

/**
 * One SKU choice of a gift with SKUs (cyletix.SkuItem's row): its picture and name, how many of it
 * the shopper picked and how many may be picked.
 */
class GiftOption(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val quantity: Int,
    val maxQuantity: Int,
)
