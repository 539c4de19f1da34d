package com.torlanix.data.model.shoppingcart.v4;

/** One delivery type of the selected shipping type group (per temperature), and whether it is chosen. */
public class DeliveryTypeList {
    private boolean isSelected;
    private String temperatureTypeDef;
    private String typeName;
    /** The shipping profile the delivery type belongs to (e.g. Oversea). */
    private String shippingProfileTypeDef;
    /** How the type charges its fee before promotions (a FeeTypeDef value). */
    private String originalFeeTypeDef;
    /** The heaviest cart the type takes, in grams; null when it has no limit. */
    private java.math.BigDecimal weightLimit;
    private java.math.BigDecimal totalFee;
    private java.math.BigDecimal fee;
    /** The delivery type's id, by which the cart's SelectedDeliveryCounts keys its choice. */
    private Long id;
    /** The delivery type's note (fees and times, prices as "NT$ 60"); empty when it has none. */
    private String description;
    /** The shipping coupon that discounts this type's fee; 0 when none does. */
    private long shippingCouponSlaveId;
    /** Whether the shopper can book the pickup date of this type. */
    private boolean isCanBookingPickupDate;
    /** Whether the type charges one fee for the order's several deliveries (the row then shows no original fee). */
    private Boolean enabledCombineTelriNexFee;
    /** How the type charges its fee now (a FeeTypeDef value). */
    private String feeTypeDef;
    /** Whether the cart reaches the amount from which the type ships free. */
    private boolean isReachFreeFee;
    /** The shipping coupon's discount on this type's fee (shippingCouponSlaveId); zero when none. */
    private java.math.BigDecimal shippingCouponDiscount = java.math.BigDecimal.ZERO;
    /** How much more the cart needs for free shipping (a price as "NT$ 60"); null when nothing is missing. */
    private String hint;

    public String getFeeTypeDef() {
        return feeTypeDef;
    }

    public boolean isReachFreeFee() {
        return isReachFreeFee;
    }

    public java.math.BigDecimal getShippingCouponDiscount() {
        return shippingCouponDiscount;
    }

    public String getHint() {
        return hint;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /** The other-options page's pick: the type the shopper chose within its temperature group. */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public long getShippingCouponSlaveId() {
        return shippingCouponSlaveId;
    }

    public boolean canBookingPickupDate() {
        return isCanBookingPickupDate;
    }

    public Boolean getEnabledCombineTelriNexFee() {
        return enabledCombineTelriNexFee;
    }

    public String getTemperatureTypeDef() {
        return temperatureTypeDef;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getShippingProfileTypeDef() {
        return shippingProfileTypeDef;
    }

    public String getOriginalFeeTypeDef() {
        return originalFeeTypeDef;
    }

    public java.math.BigDecimal getWeightLimit() {
        return weightLimit;
    }

    public java.math.BigDecimal getTotalFee() {
        return totalFee;
    }

    public java.math.BigDecimal getFee() {
        return fee;
    }
}
