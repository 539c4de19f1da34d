/*
 * Carries the full details of one e-coupon, filled either by Gson from JSON or by the Parcel
 * constructor when the object crosses an Android Parcel. The SerializedName annotations give the
 * JSON key for the fields that carry them. writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order and with matching read and write kinds, because a Parcel
 * stores no field names. CREATOR is the hook Android uses to rebuild instances from a Parcel. The
 * IECoupon getters expose discount and location data, and a few of them substitute defaults for
 * null or derive a flag from another field.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ECouponDetail implements Parcelable, IECoupon {

    /**
     * Android finds this static field by name when unparcelling. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<ECouponDetail> CREATOR = new Parcelable.Creator<ECouponDetail>() {
        @Override
        public ECouponDetail createFromParcel(Parcel source) {
            return new ECouponDetail(source);
        }

        @Override
        public ECouponDetail[] newArray(int size) {
            return new ECouponDetail[size];
        }
    };
    @SerializedName("ECouponVerificationTypeDef")
    public String eCouponVerificationTypeDef;
    public String ShopName;
    /**
     * Starts at zero only for objects made with the no-arg constructor. The Parcel constructor
     * overwrites it with whatever value was written, and that value can be null.
     */
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public long Id;
    public int ShopId;
    public String Code;
    public String Name;
    public String Description;
    public String ImgUrl;
    public String TotalGiftLimit;
    public String EcouponWording;
    public String TypeDef;
    public int TotalQty;
    public int QtyLimit;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingEndDateTime;
    public TorlanixDate UsingStartDateTime;
    public boolean IsSingleCode;
    public int CouponTotalCount;
    /**
     * Like DiscountPrice, these two start at zero only on the no-arg path.
     * getECouponMaxDiscountLimit falls back to zero when its field is null.
     */
    public BigDecimal ECouponMaxDiscountLimit = BigDecimal.ZERO;
    public BigDecimal ECouponUsingMinPrice = BigDecimal.ZERO;
    public boolean HasECouponUsingMinPrice;
    public boolean IsOnline;
    public boolean IsOffline;
    public boolean IsExchangeLocation;
    public String TakeEndTimeWarningText;
    public String TicketDisplayText;
    public String CrmShopMemberCardName;
    public long SlaveId;
    public int SalePageId;
    @SerializedName("PieceThresholdBalance")
    public Integer pieceThresholdBalance;
    public double ExchangePointCost;
    /**
     * May be null when filled from JSON. After unparcelling it is always a non-null list, possibly
     * empty.
     */
    @Nullable
    public List<Integer> ExchangeLocationIdList;
    public String CustomInfo;
    public int UseAfterDay;
    public String UseDurationType;
    public int UseDurationDay;
    @SerializedName("PieceThreshold")
    public Integer pieceThreshold;
    @SerializedName("IsApplicableForSomeProducts")
    public boolean isApplicableForSomeProducts;
    @SerializedName("UseRules")
    public List<String> useRules = Collections.emptyList();
    @SerializedName("ShippingProfileTypeDefDesc")
    public String shippingProfileTypeDefDesc;
    public boolean HasMemberTierLevel;
    public boolean IsMatchMemberTierCondition;
    public List<MemberTierLevel> MemberTierLevel;
    @SerializedName("ECouponCustomId")
    public Long eCouponCustomId;
    @SerializedName("ECouponCustomName")
    public String eCouponCustomName;
    @SerializedName("IsAssignLocationDispatched")
    public boolean isAssignLocationDispatched;
    @SerializedName("MemberCollectionDisplayName")
    @Nullable
    public String memberCollectionDisplayName;
    @SerializedName("MemberCollectionIdList")
    @Nullable
    public List<String> memberCollectionIdList;
    @SerializedName("IsOuterRedeemUrl")
    public boolean isOuterRedeemUrl;
    @SerializedName("IsTransferable")
    public boolean isTransferable;

    /**
     * Used by Gson and by code that fills the public fields directly. The field initialisers above
     * take effect only on this path.
     */
    public ECouponDetail() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering one read without the matching write shifts every later value and corrupts the
     * rebuilt object.
     */
    public ECouponDetail(Parcel in) {
        this.Code = in.readString();
        this.ImgUrl = in.readString();
        this.TotalGiftLimit = in.readString();
        this.QtyLimit = in.readInt();
        // readValue returns a boxed object or null, so the cast passes a written null straight
        // through. BigDecimal goes through writeValue/readValue because Parcel has no dedicated
        // BigDecimal method.
        this.DiscountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.TypeDef = in.readString();
        this.StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.TotalQty = in.readInt();
        this.Id = in.readLong();
        this.Name = in.readString();
        this.Description = in.readString();
        this.EcouponWording = in.readString();
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        // Booleans travel as a single byte, written as 1 for true and 0 for false. On reading, any
        // non-zero byte becomes true.
        this.IsSingleCode = in.readByte() != 0;
        this.CouponTotalCount = in.readInt();
        this.TakeEndTimeWarningText = in.readString();
        this.ECouponMaxDiscountLimit = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.ECouponUsingMinPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.HasECouponUsingMinPrice = in.readByte() != 0;
        this.IsOnline = in.readByte() != 0;
        this.IsOffline = in.readByte() != 0;
        this.DiscountTypeDef = in.readString();
        this.DiscountPercent = in.readDouble();
        this.TicketDisplayText = in.readString();
        this.SlaveId = in.readLong();
        this.SalePageId = in.readInt();
        this.ExchangePointCost = in.readDouble();
        this.CustomInfo = in.readString();
        this.CrmShopMemberCardName = in.readString();
        this.UseAfterDay = in.readInt();
        this.UseDurationDay = in.readInt();
        this.UseDurationType = in.readString();
        // The list is created first because readList appends into an existing list instead of
        // returning a new one.
        this.ExchangeLocationIdList = new ArrayList<>();
        in.readList(this.ExchangeLocationIdList, Integer.class.getClassLoader());
        this.IsExchangeLocation = in.readByte() != 0;
        this.useRules = in.createStringArrayList();
        this.HasMemberTierLevel = in.readByte() != 0;
        this.IsMatchMemberTierCondition = in.readByte() != 0;
        this.MemberTierLevel = new ArrayList<>();
        // Fills the new list element by element using MemberTierLevel's CREATOR, so that class's
        // parcel format has to stay in step with what writeTypedList produced.
        in.readTypedList(this.MemberTierLevel, com.torlanix.data.model.ecoupon.MemberTierLevel.CREATOR);
        this.eCouponVerificationTypeDef = in.readString();
        this.eCouponCustomName = in.readString();
        // Read as a boxed Long so that a custom id written as null stays null instead of turning
        // into 0.
        this.eCouponCustomId = (Long) in.readValue(Long.class.getClassLoader());
        this.isAssignLocationDispatched = in.readByte() != 0;
        this.isOuterRedeemUrl = in.readByte() != 0;
        this.isTransferable = in.readByte() != 0;
        this.memberCollectionDisplayName = in.readString();
        this.memberCollectionIdList = in.createStringArrayList();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public double getDiscountPercent() {
        return this.DiscountPercent;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public String getDiscountTypeDef() {
        return this.DiscountTypeDef;
    }

    @Override
    public BigDecimal getECouponMaxDiscountLimit() {
        // Never returns null. A coupon unparcelled with a null limit, for example, gives
        // BigDecimal.ZERO.
        return ECouponMaxDiscountLimit != null ? ECouponMaxDiscountLimit : BigDecimal.ZERO;
    }

    public String getECouponVerificationTypeDef() {
        return eCouponVerificationTypeDef;
    }

    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        return null;
    }

    @NonNull
    public List<String> getUseRules() {
        return useRules != null ? useRules : Collections.<String>emptyList();
    }

    public String geteCouponCustomName() {
        return eCouponCustomName;
    }

    @Override
    public boolean isExchangeLocation() {
        return IsExchangeLocation;
    }

    /**
     * Derived from SlaveId alone: SlaveId 12 gives true, while 0 or any negative value gives
     * false.
     */
    @Override
    public boolean isHasNormalCoupon() {
        return SlaveId > 0;
    }

    @Override
    public boolean isOffline() {
        return IsOffline;
    }

    @Override
    public boolean isOnline() {
        return IsOnline;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Code);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.TotalGiftLimit);
        dest.writeInt(this.QtyLimit);
        dest.writeValue(this.DiscountPrice);
        dest.writeString(this.TypeDef);
        dest.writeParcelable(this.StartDateTime, flags);
        dest.writeParcelable(this.EndDateTime, flags);
        dest.writeParcelable(this.UsingEndDateTime, flags);
        dest.writeParcelable(this.UsingStartDateTime, flags);
        dest.writeInt(this.TotalQty);
        dest.writeLong(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Description);
        dest.writeString(this.EcouponWording);
        dest.writeInt(this.ShopId);
        dest.writeString(this.ShopName);
        dest.writeByte(this.IsSingleCode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.CouponTotalCount);
        dest.writeString(this.TakeEndTimeWarningText);
        dest.writeValue(this.ECouponMaxDiscountLimit);
        dest.writeValue(this.ECouponUsingMinPrice);
        dest.writeByte(this.HasECouponUsingMinPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOffline ? (byte) 1 : (byte) 0);
        dest.writeString(this.DiscountTypeDef);
        dest.writeDouble(this.DiscountPercent);
        dest.writeString(this.TicketDisplayText);
        dest.writeLong(this.SlaveId);
        dest.writeInt(this.SalePageId);
        dest.writeDouble(this.ExchangePointCost);
        dest.writeString(this.CustomInfo);
        dest.writeString(this.CrmShopMemberCardName);
        dest.writeInt(this.UseAfterDay);
        dest.writeInt(this.UseDurationDay);
        dest.writeString(this.UseDurationType);
        // Both list writes accept null. A null list written here reads back as an empty ArrayList,
        // while a null useRules or memberCollectionIdList reads back as null.
        dest.writeList(this.ExchangeLocationIdList);
        dest.writeByte(this.IsExchangeLocation ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.useRules);
        dest.writeByte(this.HasMemberTierLevel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsMatchMemberTierCondition ? (byte) 1 : (byte) 0);
        // Pairs with readTypedList in the constructor, which rebuilds each element through
        // MemberTierLevel's CREATOR.
        dest.writeTypedList(this.MemberTierLevel);
        dest.writeString(this.eCouponVerificationTypeDef);
        dest.writeString(this.eCouponCustomName);
        dest.writeValue(this.eCouponCustomId);
        dest.writeByte(this.isAssignLocationDispatched ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOuterRedeemUrl ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTransferable ? (byte) 1 : (byte) 0);
        dest.writeString(this.memberCollectionDisplayName);
        dest.writeStringList(this.memberCollectionIdList);
    }
}
