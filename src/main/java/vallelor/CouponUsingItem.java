/*
 * Holds one coupon-history row in final fields, filled once from a mutable Builder whose public
 * fields a mapper sets one by one. The constructor copies each builder field to the final field of
 * the same name, so reassigning a builder field afterwards does not change an item already built.
 * Fields the builder leaves unset keep Java defaults: null for objects and Long, zero for long,
 * false for boolean.
 */
package vallelor;

import com.torlanix.data.model.ecoupon.v2.CouponVerificationType;
import com.torlanix.data.model.gson.TorlanixDate;

/** One row of the coupon history: a collected copy and when and where it was used (ECouponUsingListMapper builds it). */
public final class CouponUsingItem {
    public final long eCouponId;
    public final String eCouponName;
    public final TorlanixDate usingDateTime;
    public final String usingSource;
    public final String usingChannelType;
    public final boolean isUnused;
    public final TorlanixDate usingEndDateTime;
    /**
     * The collected copy's id, which CouponHistoryData keeps as its shopId.
     */
    public final long eCouponSlaveId;
    /**
     * Boxed, so it may be null, unlike the primitive ids.
     */
    public final Long exchangeLocationId;
    public final String discountTypeDef;
    /**
     * This type and discountTypeDef become CouponHistoryData's type and kind.
     */
    public final String eCouponTypeDef;
    public final boolean isVerificationCodeVisible;
    public final CouponVerificationType couponVerificationType;
    public final boolean isTransferred;
    public final TorlanixDate transferDateTime;
    public final String transferredStatus;

    public CouponUsingItem(Builder b) {
        eCouponId = b.eCouponId;
        eCouponName = b.eCouponName;
        usingDateTime = b.usingDateTime;
        usingSource = b.usingSource;
        usingChannelType = b.usingChannelType;
        isUnused = b.isUnused;
        usingEndDateTime = b.usingEndDateTime;
        eCouponSlaveId = b.eCouponSlaveId;
        exchangeLocationId = b.exchangeLocationId;
        discountTypeDef = b.discountTypeDef;
        eCouponTypeDef = b.eCouponTypeDef;
        isVerificationCodeVisible = b.isVerificationCodeVisible;
        couponVerificationType = b.couponVerificationType;
        isTransferred = b.isTransferred;
        transferDateTime = b.transferDateTime;
        transferredStatus = b.transferredStatus;
    }

    /**
     * Has no setters or build method: callers assign its fields directly and pass it to the
     * constructor.
     */
    public static final class Builder {
        public long eCouponId;
        public String eCouponName;
        public TorlanixDate usingDateTime;
        public String usingSource;
        public String usingChannelType;
        public boolean isUnused;
        public TorlanixDate usingEndDateTime;
        public long eCouponSlaveId;
        public Long exchangeLocationId;
        public String discountTypeDef;
        public String eCouponTypeDef;
        public boolean isVerificationCodeVisible;
        public CouponVerificationType couponVerificationType;
        public boolean isTransferred;
        public TorlanixDate transferDateTime;
        public String transferredStatus;
    }
}
