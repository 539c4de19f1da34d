/*
 * Holds the member's CRM tier and passes it between Android components as a Parcelable.
 * writeToParcel writes the seven fields in one fixed order, the Parcel constructor reads them back
 * in that same order, and CREATOR rebuilds instances through that constructor. The fields are
 * public, so the getters and setters are only a second route to the same state.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's tier: level, card name, validity and trade sums.
 */
public class CrmMemberTier implements Parcelable {
    public int MemberCardLevel;
    /** The CRM member card the tier belongs to (the member zone's promotion list asks by it). */
    public int MemberCardId;
    public String MemberCardName;
    public TorlanixDate EndDateTime;
    public TorlanixDate TradesSumEndDateTime;
    public CrmDailySummary DailySummary;
    /** The tier's card picture (scheme-less, "//host/path"). */
    public String MemberCardImagePath;

    public CrmMemberTier() {
    }

    /**
     * Reads must mirror writeToParcel field for field: an int read where a string was written, or
     * a field added on one side only, shifts every later read.
     */
    protected CrmMemberTier(Parcel in) {
        MemberCardLevel = in.readInt();
        MemberCardId = in.readInt();
        MemberCardName = in.readString();
        // Each nested Parcelable is read with its own class's loader; a null written by
        // writeParcelable comes back as null.
        EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        TradesSumEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        DailySummary = in.readParcelable(CrmDailySummary.class.getClassLoader());
        MemberCardImagePath = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a tier from a parcel, for example one
     * put into an Intent extra.
     */
    public static final Creator<CrmMemberTier> CREATOR = new Creator<CrmMemberTier>() {
        @Override
        public CrmMemberTier createFromParcel(Parcel in) {
            return new CrmMemberTier(in);
        }

        @Override
        public CrmMemberTier[] newArray(int size) {
            return new CrmMemberTier[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor depends on.
        dest.writeInt(MemberCardLevel);
        dest.writeInt(MemberCardId);
        dest.writeString(MemberCardName);
        dest.writeParcelable(EndDateTime, flags);
        dest.writeParcelable(TradesSumEndDateTime, flags);
        dest.writeParcelable(DailySummary, flags);
        dest.writeString(MemberCardImagePath);
    }

    public int getMemberCardLevel() {
        return MemberCardLevel;
    }

    public void setMemberCardLevel(int memberCardLevel_) {
        this.MemberCardLevel = memberCardLevel_;
    }

    public String getMemberCardName() {
        return MemberCardName;
    }

    public void setMemberCardName(String memberCardName_) {
        this.MemberCardName = memberCardName_;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(TorlanixDate endDateTime_) {
        this.EndDateTime = endDateTime_;
    }

    public TorlanixDate getTradesSumEndDateTime() {
        return TradesSumEndDateTime;
    }

    public void setTradesSumEndDateTime(TorlanixDate tradesSumEndDateTime_) {
        this.TradesSumEndDateTime = tradesSumEndDateTime_;
    }

    public CrmDailySummary getDailySummary() {
        return DailySummary;
    }

    public void setDailySummary(CrmDailySummary dailySummary_) {
        this.DailySummary = dailySummary_;
    }
}
