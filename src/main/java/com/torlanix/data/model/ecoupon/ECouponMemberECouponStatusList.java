/*
 * Holds the member's status for one e-coupon in public fields, each paired with a getter and
 * setter. Direct field access and the accessors read and write the same state. Nothing is
 * validated, so a value is whatever was set or deserialized.
 */
package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's status for one e-coupon: the collected copy (slave) and its exchange channel, whether it was used, where it can be exchanged and its usable period.
 */
public class ECouponMemberECouponStatusList {
    public long ECouponId;
    public long ECouponSlaveId;
    public String ECouponSlaveExchangeChannelType;
    public boolean HasNormalCoupon;
    public boolean IsExchangeLocation;
    /**
     * Boxed, so it may be null when no exchange location applies.
     */
    public Long ExchangeLocationId;
    /**
     * Both usable-period bounds may be null when absent from the response.
     */
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;

    public long getECouponId() {
        return ECouponId;
    }

    public void setECouponId(long eCouponId_) {
        this.ECouponId = eCouponId_;
    }

    public long getECouponSlaveId() {
        return ECouponSlaveId;
    }

    public void setECouponSlaveId(long eCouponSlaveId_) {
        this.ECouponSlaveId = eCouponSlaveId_;
    }

    public String getECouponSlaveExchangeChannelType() {
        return ECouponSlaveExchangeChannelType;
    }

    public void setECouponSlaveExchangeChannelType(String eCouponSlaveExchangeChannelType_) {
        this.ECouponSlaveExchangeChannelType = eCouponSlaveExchangeChannelType_;
    }

    /**
     * Named getHasNormalCoupon rather than isHasNormalCoupon, so it does not follow the usual
     * boolean-property naming.
     */
    public boolean getHasNormalCoupon() {
        return HasNormalCoupon;
    }

    public void setHasNormalCoupon(boolean hasNormalCoupon_) {
        this.HasNormalCoupon = hasNormalCoupon_;
    }

    public boolean getIsExchangeLocation() {
        return IsExchangeLocation;
    }

    public void setIsExchangeLocation(boolean isExchangeLocation_) {
        this.IsExchangeLocation = isExchangeLocation_;
    }

    public Long getExchangeLocationId() {
        return ExchangeLocationId;
    }

    public void setExchangeLocationId(Long exchangeLocationId_) {
        this.ExchangeLocationId = exchangeLocationId_;
    }

    public TorlanixDate getUsingStartDateTime() {
        return UsingStartDateTime;
    }

    public void setUsingStartDateTime(TorlanixDate usingStartDateTime_) {
        this.UsingStartDateTime = usingStartDateTime_;
    }

    public TorlanixDate getUsingEndDateTime() {
        return UsingEndDateTime;
    }

    public void setUsingEndDateTime(TorlanixDate usingEndDateTime_) {
        this.UsingEndDateTime = usingEndDateTime_;
    }
}
