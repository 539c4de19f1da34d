package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

/**
 * One area of a city: its id and name.
 */
public class CityAreaDataAreaList {
    @SerializedName("Id")
    public int id;
    @SerializedName("Title")
    public String title;
}
