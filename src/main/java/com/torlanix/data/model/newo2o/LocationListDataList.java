package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One store in a store list; its fields come with the store screens that read them.
 */
public class LocationListDataList implements Parcelable {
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
    /** Opening hours on weekdays and at weekends, as the store detail page shows them. */
    @SerializedName("NormalTime")
    public String normalTime;
    @SerializedName("WeekendTime")
    public String weekendTime;
    /** The store's introduction (HTML), or the address of its multi-language HTML page; the store detail page's. */
    @SerializedName("Introduction")
    public String introduction;
    @SerializedName("IntroductionMulHtmlUrl")
    public String introductionMulHtmlUrl;
    /** The store was deleted, or is hidden from shoppers (the coupon page's exchange store then can't exchange). */
    @SerializedName("IsDelete")
    public boolean isDelete;
    @SerializedName("IsInvisible")
    public boolean isInvisible;
    /** The store's code in the shop's own system, sent with a point exchange made at the store. */
    @SerializedName("OuterLocationCode")
    public String outerLocationCode;

    /** The row it makes in LocationListAdapter: 0 a store, 1 the list's bottom text; not sent by the server. */
    private transient int type;

    public int getType() {
        return type;
    }

    public LocationListDataList() {
    }

    /** A store handed to the map page (AppNavigator.openCustomMap) goes as a Parcelable. */
    protected LocationListDataList(Parcel in) {
        id = in.readInt();
        name = in.readString();
        telPrepend = in.readString();
        tel = in.readString();
        address = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        outerLocationCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(telPrepend);
        dest.writeString(tel);
        dest.writeString(address);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(outerLocationCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationListDataList> CREATOR = new Creator<LocationListDataList>() {
        @Override
        public LocationListDataList createFromParcel(Parcel in) {
            return new LocationListDataList(in);
        }

        @Override
        public LocationListDataList[] newArray(int size) {
            return new LocationListDataList[size];
        }
    };
}
