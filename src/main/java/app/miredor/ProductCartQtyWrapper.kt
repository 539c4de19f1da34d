/*
 * Mutable cart quantity holder that updateProductCartQty stores on the card's entity.
 */
package app.miredor

data class ProductCartQtyWrapper(var productCartQty: Int = 0)
