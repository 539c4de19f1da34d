package app.miredor

/**
 * The outcomes of a product card's quantity change in the cart (ProductCardComponentRepo.modifyCartItemQty):
 * "API5101" changed, "API5110" changed with a warning (the cart's own salePageId/qty and the server message),
 * anything else failed with the server message.
 */
sealed class CartResult {
    object EmptyResult : CartResult()
    data class WarningResult(val salePageId: Int, val qty: Int, val message: String) : CartResult()
    data class FailedResult(val message: String) : CartResult()
}
