package com.torlanix.data.model.shoppingcart.v4;

/**
 * The shopping cart (v4) as the cart API returns it.
 * Fields are added as the files reading them come into the build.
 */
public class ShoppingCartV4 {
    private ShoppingCartData shoppingCartData;

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }
}
