/*
 * Receives the selling quantity found for one SKU, from SellingQtySubscriber.
 */
package app.evmevio

interface SellingQtyCallback {
	fun onSellingQtyLoaded(sellingQty: Int)
}
