package cart

/**
 * Hears the promotion basket's add-to-cart run: each basket line as it goes to the cart (its sale
 * page id), then the cart's closing message (empty when there is none to show).
 */
interface BasketEventListener {
    fun onItemAdded(salePageId: Long)
    fun onMessage(message: String)
}
