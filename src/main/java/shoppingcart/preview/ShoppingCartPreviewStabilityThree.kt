/*
 * Declares an empty singleton object with no members or state.
 */
package shoppingcart.preview

object ShoppingCartPreviewStabilityThree {
}
