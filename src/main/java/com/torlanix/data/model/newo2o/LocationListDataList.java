package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

/**
 * One store in a store list; its fields come with the store screens that read them.
 */
public class LocationListDataList {
    @SerializedName("Id")
    public int id;
    @SerializedName("Name")
    public String name;
    @SerializedName("TelPrepend")
    public String telPrepend;
    @SerializedName("Tel")
    public String tel;
    @SerializedName("Address")
    public String address;
    @SerializedName("Latitude")
    public String latitude;
    @SerializedName("Longitude")
    public String longitude;

    /** The row it makes in LocationListAdapter: 0 a store, 1 the list's bottom text; not sent by the server. */
    private transient int type;

    public int getType() {
        return type;
    }
}
