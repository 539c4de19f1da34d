package com.torlanix.data.model.shoppingcart.v4;

import java.util.ArrayList;
import java.util.List;

/** One group of the cart's lines (the lines one shipping/temperature group ships together). */
public class SalePageGroupList {
    private List<TelreMex> telreMex = new ArrayList<>();
    /** The temperature the group ships at (TemperatureTypeDef name). */
    private String temperatureTypeDef;

    public List<TelreMex> getTelreMex() {
        return telreMex;
    }

    public String getTemperatureTypeDef() {
        return temperatureTypeDef;
    }
}
