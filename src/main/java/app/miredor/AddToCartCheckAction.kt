/*
 * Plays the cart icon's fly animation on the host card's add-to-cart button after the SKU dialog,
 * but only when that dialog reports a successful add.
 */
package app.miredor

import com.torlanix.product.sku.ProductSKUDialogFragment

class AddToCartCheckAction(private val skuDialog: ProductSKUDialogFragment, private val host: AbstractProductCardView) :
    () -> Unit {
    override fun invoke() {
        if (skuDialog.addToCartSucceeded) {
            CartIconAnimator(
                context = host.context,
                cartImageView = host.addToShoppingCartButton
            ).apply { startFlyAnimation() }
        }
    }
}
