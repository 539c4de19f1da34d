/*
 * Cart list entry wrapping a ShoppingCartData and a quantity; getMaxQuantity is fixed at 13 and
 * getGroupIndex returns the quantity.
 */
package app.checksale;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

import session.SalePageCounts;

public final class ShoppingCartItem implements SalePageCounts {
    public ShoppingCartData shoppingCartData;
    public int quantity;


    public ShoppingCartItem() {
    }

    @Override
    public final int getMaxQuantity() {
        return 13;
    }

    @Override
    public final int getGroupIndex() {
        return this.quantity;
    }
}
