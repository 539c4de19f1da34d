package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/**
 * A member's e-coupon list answer as app.coupon.repo.ECouponListMapper reads it: groups of
 * e-coupons, each e-coupon with its detail and the member's copy (its exchange channel, store,
 * whether a copy is held).
 */
public class ECouponMemberList {
    public List<Group> ECouponList;

    /** One group of the list; the mapper reads the first. */
    public static class Group {
        public List<Item> ECouponList;
    }

    /** One e-coupon of a group. */
    public static class Item {
        public long Id;
        public long ECouponId;
        public String Code;
        public String TypeDef;
        public String ECouponTypeDef;
        public BigDecimal DiscountPrice;
        public String DiscountTypeDef;
        public double DiscountPercent;
        public TorlanixDate UsingStartDateTime;
        public TorlanixDate UsingEndDateTime;
        public BigDecimal ECouponMaxDiscountLimit;
        public BigDecimal ECouponUsingMinPrice;
        public boolean HasECouponUsingMinPrice;
        public boolean IsOnline;
        public boolean IsOffline;
        public String TicketDisplayText;
        public boolean IsApplicableForSomeProducts;
        public String ImgUrl;
        public String CustomInfo;
        public String CrmShopMemberCardName;
        public boolean HasNormalCoupon;
        public Long ExchangeLocationId;
        public boolean IsExchangeLocation;
        public Integer pieceThreshold;
        public String ECouponSlaveExchangeChannelType;

        public boolean isHasNormalCoupon() {
            return HasNormalCoupon;
        }
    }
}
