package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shop's stores, nearest first when a position was sent (getLocationList).
 */
public class LocationListRoot {
    @SerializedName("ReturnCode")
    public String returnCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public Datum datum;

    public static class Datum {
        @SerializedName("List")
        public List<LocationListDataList> lists;
    }
}
