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

    public boolean getIsSelected() {
        return isSelected;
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
