package app.settings

/**
 * Process-wide mutable value, not persisted; it starts empty after every process start.
 */
object ShopNameHolder {
    var shopName = ""
}
