package app.promotion.result;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

/**
 * Bundles a shopping cart, its reach-quantity promotions and a quantity; getResult returns the
 * bundle itself rather than any one field.
 */
public final class ShoppingCartResult implements ResultProvider<Object> {

	public ShoppingCartV4 shoppingCart;

	public ReachQtyPromotionList reachQtyPromotions;

	public int quantity;

	@Override
	public final Object getResult() {
		return this;
	}
}
