/*
 * Gson maps one city of the city-area answer onto these public fields.
 */
package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One city: its id, name and areas.
 */
public class CityAreaListDataList {
    @SerializedName("Id")
    public int id;
    @SerializedName("Title")
    public String title;
    /**
     * Each entry of the city's areas is a CityAreaDataAreaList with its own id and title.
     */
    @SerializedName("AreaList")
    public List<CityAreaDataAreaList> cityAreaDataAreaLists;
}
