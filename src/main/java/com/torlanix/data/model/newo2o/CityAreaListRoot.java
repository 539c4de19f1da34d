package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's cities and their areas that have stores (getCityAreaList).
 */
public class CityAreaListRoot {
    @SerializedName("ReturnCode")
    public String returnCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public CityAreaListData cityAreaListData;
}
