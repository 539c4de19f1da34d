package app.settings

/**
 * Process-wide mutable value, not persisted; it starts empty after every process start.
 */
object ShopNameHolder {
    var shopName = ""
    /** The name of the member's location the cart was last priced for (empty without a valid location). */
    var locationName = ""
}
