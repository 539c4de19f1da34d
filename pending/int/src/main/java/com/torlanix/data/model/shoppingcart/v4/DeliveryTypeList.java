package com.torlanix.data.model.shoppingcart.v4;

/** One delivery type of the selected shipping type group (per temperature), and whether it is chosen. */
public class DeliveryTypeList {
    private boolean isSelected;
    private String temperatureTypeDef;
    private String typeName;

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getTemperatureTypeDef() {
        return temperatureTypeDef;
    }

    public String getTypeName() {
        return typeName;
    }
}
