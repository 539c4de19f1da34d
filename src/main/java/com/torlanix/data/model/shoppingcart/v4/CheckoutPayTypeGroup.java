package com.torlanix.data.model.shoppingcart.v4;

/** The pay type the shopper selected in the cart, with the name the cart shows for it. */
public class CheckoutPayTypeGroup {
    private String displayName;
    private String statisticsTypeDef;

    public String getDisplayName() {
        return displayName;
    }

    public String getStatisticsTypeDef() {
        return statisticsTypeDef;
    }
}
