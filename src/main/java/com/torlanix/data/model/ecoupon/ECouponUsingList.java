package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * The signed-in member's coupon using history (the coupon history tab): used, expired and
 * transferred copies, one entry per collected copy.
 */
public class ECouponUsingList {
    public String ReturnCode;
    public String Message;
    public List<Item> Data;

    /** One collected copy: the coupon, when and where it was used (or until when it could be), its kind and how a store checks it. */
    public static class Item {
        public long ECouponId;
        public String ECouponName;
        public TorlanixDate UsingDateTime;
        public String UsingSource;
        public String UsingChannelType;
        /** False while the copy has not been used. */
        public boolean IsUsing;
        public TorlanixDate UsingEndDateTime;
        public long ECouponSlaveId;
        public Long ExchangeLocationId;
        public String DiscountTypeDef;
        public String ECouponTypeDef;
        public boolean isVerificationCodeVisible;
        public String couponVerificationTypeDef;
        public boolean isTransferred;
        public TorlanixDate transferDateTime;
        public String transferredStatus;
    }
}
