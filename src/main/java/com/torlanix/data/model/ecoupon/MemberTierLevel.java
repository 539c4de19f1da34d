package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member tier a coupon is limited to (ECouponDetail.MemberTierLevel). No caller reads its
 * fields; it only rides along when the coupon is parcelled.
 */
public final class MemberTierLevel implements Parcelable {

    public static final Parcelable.Creator<MemberTierLevel> CREATOR = new Parcelable.Creator<MemberTierLevel>() {
        @Override
        public MemberTierLevel createFromParcel(Parcel source) {
            return new MemberTierLevel();
        }

        @Override
        public MemberTierLevel[] newArray(int size) {
            return new MemberTierLevel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
