package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cities, and whether the shop also has stores overseas.
 */
public class CityAreaListData {
    @SerializedName("List")
    public List<CityAreaListDataList> lists;
    @SerializedName("IsOverseaLocationExist")
    public boolean isOverseaLocationExist;
}
