package com.torlanix.data.model.shoppingcart.v4;

/**
 * The shopping cart (v4) as the cart API returns it.
 * Fields are added as the files reading them come into the build.
 */
public class ShoppingCartV4 {
    private ShoppingCartData shoppingCartData;
    private String returnCode;
    private String message;

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }
}
