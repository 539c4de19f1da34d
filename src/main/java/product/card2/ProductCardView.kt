/*
 * Contract that lets the view holder reach a card's cart and favourite buttons, feed it card info
 * and route clicks to optional listeners.
 */
package product.card2

import android.view.View
import com.torlanix.productcard.view.component.ProductCardFavButton
import product.card.ProductCardViewInfo
import productcard.ItemListener

interface ProductCardView {
    val addShoppingCartButton: View
    val favoriteButton: ProductCardFavButton

    fun setup(info: ProductCardViewInfo)
    val onFavoriteButtonClickListener: ((ProductCardViewInfo) -> Unit)?
    val itemViewClickListener: ItemListener?
    val onShoppingCartButtonClickListener: ((ProductCardViewInfo) -> Unit)?
}
