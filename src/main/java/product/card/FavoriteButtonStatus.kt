/*
 * Holds whether a card shows its favorite button and whether that button is checked.
 */
package product.card

data class FavoriteButtonStatus(val isShowFavButton: Boolean, val isChecked: Boolean)
