package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One e-coupon of a coupon list: its kind, collect period (StartDateTime..EndDateTime), use period
 * ("Absolute" UsingStart/EndDateTime, or "Relative" to collecting: UseDurationType), where it is
 * used, its discount and limits, and the member's standing (tier, coupons left, claim-all).
 */
public class ECouponListItem {
    public long ECouponId;
    public String Name;
    public BigDecimal DiscountPrice;
    public String ECouponTypeDef;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public String UseDurationType;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean IsOnline;
    public boolean IsOffline;
    public boolean HasECouponUsingMinPrice;
    public BigDecimal ECouponUsingMinPrice;
    public int CouponTotalCount;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public String TicketDisplayText;
    public String ImgUrl;
    public boolean HasMemberTierLevel;
    public boolean IsMatchMemberTierCondition;
    public Integer pieceThreshold;
    public boolean IsApplicableForSomeProducts;
    public boolean HasRemainedECoupon;
    public boolean IsEnableECouponClaimAll;
    /** Points the coupon costs (the points-exchange list's coupons). */
    public double ExchangePoint;
}
