package com.torlanix.data.model.shoppingcart.v4;

/** The shipping type the shopper selected in the cart. */
public class CheckoutShippingTypeGroup {
    private String name;
    private String shippingProfileTypeDef;

    public String getName() {
        return name;
    }

    public String getShippingProfileTypeDef() {
        return shippingProfileTypeDef;
    }
}
