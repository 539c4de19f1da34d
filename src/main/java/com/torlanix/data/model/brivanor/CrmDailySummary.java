/*
 * A trade sum and its update date, made Parcelable. writeToParcel writes TradesSum and then
 * UpdatedDate, and the Parcel constructor reads them back in that same order, so a field added to
 * one side must go in the same place on the other.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The trade sum of the current tier period.
 */
public class CrmDailySummary implements Parcelable {
    public BigDecimal TradesSum;
    /** When the sum was last counted (as the server writes it, "yyyy/MM/dd"). */
    public String UpdatedDate;

    public CrmDailySummary() {
    }

    protected CrmDailySummary(Parcel in) {
        // TradesSum travels as a Serializable, so a null sum comes back null and the cast restores
        // its BigDecimal type.
        TradesSum = (BigDecimal) in.readSerializable();
        UpdatedDate = in.readString();
    }

    public static final Creator<CrmDailySummary> CREATOR = new Creator<CrmDailySummary>() {
        @Override
        public CrmDailySummary createFromParcel(Parcel in) {
            return new CrmDailySummary(in);
        }

        @Override
        public CrmDailySummary[] newArray(int size) {
            return new CrmDailySummary[size];
        }
    };

    public BigDecimal getTradesSum() {
        return TradesSum;
    }

    public void setTradesSum(BigDecimal tradesSum_) {
        this.TradesSum = tradesSum_;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(TradesSum);
        dest.writeString(UpdatedDate);
    }
}
