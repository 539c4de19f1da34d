package com.torlanix.brivanor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the member's consume record (a total, online or store sum, a channel, or the
 * footer): the list screens read the fields a (type: an app.brilavia.ConsumeType name), b (title),
 * c (value), d (subtitle) and e (the value is points); the builders set them by name.
 */
public class MemberConsumeInfo implements Parcelable, java.io.Serializable {
    public String a;
    public String b;
    public String c;
    public String d;
    public boolean e;
    public String channelName;
    public String channelValue;

    public MemberConsumeInfo() {
    }

    protected MemberConsumeInfo(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readString();
        d = in.readString();
        e = in.readByte() != 0;
        channelName = in.readString();
        channelValue = in.readString();
    }

    public String getType() { return a; }
    public void setType(String type) { a = type; }
    public String getTitle() { return b; }
    public void setTitle(String title) { b = title; }
    public String getValue() { return c; }
    public void setValue(String value) { c = value; }
    public String getSubTitle() { return d; }
    public void setSubTitle(String subTitle) { d = subTitle; }
    public boolean isPoint() { return e; }
    public void setPoint(boolean point) { e = point; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String name) { channelName = name; }
    public String getChannelValue() { return channelValue; }
    public void setChannelValue(String value) { channelValue = value; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeByte((byte) (e ? 1 : 0));
        dest.writeString(channelName);
        dest.writeString(channelValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };
}
