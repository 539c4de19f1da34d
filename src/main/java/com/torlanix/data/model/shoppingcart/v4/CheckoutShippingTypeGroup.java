package com.torlanix.data.model.shoppingcart.v4;

/** The shipping type the shopper selected in the cart. */
public class CheckoutShippingTypeGroup {
    private String name;
    private String shippingProfileTypeDef;
    /** The group's delivery types (one a temperature); null when none. */
    private java.util.List<DeliveryTypeList> deliveryTypeList;
    /** The shipping area the group was picked for; null when the group is not per area. */
    private Long shippingAreaId;

    public String getName() {
        return name;
    }

    public String getShippingProfileTypeDef() {
        return shippingProfileTypeDef;
    }

    public java.util.List<DeliveryTypeList> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public Long getShippingAreaId() {
        return shippingAreaId;
    }
}
