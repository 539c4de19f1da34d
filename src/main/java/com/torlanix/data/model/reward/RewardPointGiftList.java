package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gift of a reward-point activity, as the "my points" page hands it to the gift list
 * (AppNavigator.openRewardPointGiftList puts the list in a Bundle, so it is Parcelable): its name and
 * its point cost.
 */
public class RewardPointGiftList implements Parcelable {
    public String Name;
    public int Point;

    public String getName() {
        return Name;
    }

    public int getPoint() {
        return Point;
    }

    public RewardPointGiftList() {
    }

    protected RewardPointGiftList(Parcel in) {
        Name = in.readString();
        Point = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeInt(Point);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardPointGiftList> CREATOR = new Creator<RewardPointGiftList>() {
        @Override
        public RewardPointGiftList createFromParcel(Parcel in) {
            return new RewardPointGiftList(in);
        }

        @Override
        public RewardPointGiftList[] newArray(int size) {
            return new RewardPointGiftList[size];
        }
    };
}
