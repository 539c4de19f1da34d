/*
 * Holds one applicable-activity row for a product, tagged as a promotion, gift or e-coupon, and
 * lets it travel in a Parcel. The two data constructors copy the name and id from an ECouponDetail
 * or a Promotion and set the type. The label is supplied by the caller. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel is read
 * back strictly in sequence.
 */
package com.torlanix.product.firstscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.product.ApplicableActivityItem;

public class ProductApplicableActivityDetailModel implements ApplicableActivityItem, Parcelable {

    /**
     * Only the ordinal of a constant is written to the parcel, so the order of these constants
     * must stay the same between writing and reading. For example, ECoupon is written as 2 and
     * read back as values()[2].
     */
    public enum ActivityType {
        Promotion,
        Gift,
        ECoupon
    }

    public String name;

    @Nullable
    public String description;

    @NonNull
    public String label;

    /**
     * Stays 0 unless a caller sets it, because neither data constructor assigns it.
     */
    public int quantity = 0;

    @Nullable
    public ActivityType type = null;

    public long activityId;

    public boolean promotionEngine = false;

    /** A gift row's picture (not parcelled). */
    @Nullable
    public String picUrl;

    public ProductApplicableActivityDetailModel() {
    }

    /**
     * Builds an e-coupon row: the coupon wording becomes the name and its Id becomes activityId.
     * The description and quantity keep their defaults.
     */
    public ProductApplicableActivityDetailModel(ECouponDetail eCouponDetail, @NonNull String label) {
        this.name = eCouponDetail.EcouponWording;
        this.label = label;
        this.type = ActivityType.ECoupon;
        this.activityId = eCouponDetail.Id;
    }


    /**
     * Builds a promotion row and also copies the promotion-engine flag, which the e-coupon
     * constructor leaves false.
     */
    public ProductApplicableActivityDetailModel(Promotion promotion, @NonNull String label) {
        this.name = promotion.getName();
        this.label = label;
        this.type = ActivityType.Promotion;
        this.activityId = promotion.getPromotionId();
        this.promotionEngine = promotion.isPromotionEngine();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.label);
        parcel.writeString(this.description);
        parcel.writeInt(this.quantity);
        // Every valid ordinal is 0 or more, so -1 can stand for a null type without clashing with
        // a real constant.
        if (type == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.type.ordinal());
        }
        parcel.writeLong(this.activityId);
    }

    public static final Creator<ProductApplicableActivityDetailModel> CREATOR = new Creator<ProductApplicableActivityDetailModel>() {

        @Override
        public ProductApplicableActivityDetailModel createFromParcel(Parcel parcel) {
            // Fields are read in exactly the order writeToParcel writes them: name, label,
            // description, quantity, type index, then id. Reading one out of turn would shift
            // every value after it.
            ProductApplicableActivityDetailModel productApplicableActivityDetailModel = new ProductApplicableActivityDetailModel();
            productApplicableActivityDetailModel.name = parcel.readString();
            productApplicableActivityDetailModel.label = parcel.readString();
            productApplicableActivityDetailModel.description = parcel.readString();
            productApplicableActivityDetailModel.quantity = parcel.readInt();
            int typeIndex = parcel.readInt();
            // Reverses the -1 sentinel; any other index selects the constant, so 1 becomes Gift.
            productApplicableActivityDetailModel.type = (typeIndex == -1) ? null : ActivityType.values()[typeIndex];
            productApplicableActivityDetailModel.activityId = parcel.readLong();
            return productApplicableActivityDetailModel;
        }

        @Override
        public ProductApplicableActivityDetailModel[] newArray(int i) {
            return new ProductApplicableActivityDetailModel[i];
        }
    };
}
