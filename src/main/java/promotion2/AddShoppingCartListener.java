package promotion2;

/**
 * What a promotion row (com.torlanix.ui.PromotionItemView) is told its add-to-cart tap with; the
 * rows' listeners (app.salepage.ui.AddToCartClickListener) carry the row and its position only.
 */
public interface AddShoppingCartListener {
}
