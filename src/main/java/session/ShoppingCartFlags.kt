/*
 * Process-wide mutable switch for the shopping cart, off until set.
 */
package session

object ShoppingCartFlags {
    var enabled: Boolean = false
}
