package com.torlanix.data.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store a reward-point activity runs in (RewardPointDetailDatum's RewardPointStoreLists), by its name; the activity
 * detail page takes the list in a Bundle, so it is Parcelable.
 */
public class RewardPointStoreList implements Parcelable {
    public String Name;

    public String getName() {
        return Name;
    }

    public RewardPointStoreList() {
    }

    protected RewardPointStoreList(Parcel in) {
        Name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardPointStoreList> CREATOR = new Creator<RewardPointStoreList>() {
        @Override
        public RewardPointStoreList createFromParcel(Parcel in) {
            return new RewardPointStoreList(in);
        }

        @Override
        public RewardPointStoreList[] newArray(int size) {
            return new RewardPointStoreList[size];
        }
    };
}
