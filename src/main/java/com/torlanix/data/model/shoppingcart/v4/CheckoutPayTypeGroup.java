package com.torlanix.data.model.shoppingcart.v4;

/** The pay type the shopper selected in the cart, with the name the cart shows for it. */
public class CheckoutPayTypeGroup {
    private String displayName;
    private String statisticsTypeDef;
    /** The instalment plan of a CreditCardInstallment pay type; null for the others. */
    private InstallmentType installmentType;

    public String getDisplayName() {
        return displayName;
    }

    public String getStatisticsTypeDef() {
        return statisticsTypeDef;
    }

    public InstallmentType getInstallmentType() {
        return installmentType;
    }
}
