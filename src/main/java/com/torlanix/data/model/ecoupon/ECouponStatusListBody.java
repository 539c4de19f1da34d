package com.torlanix.data.model.ecoupon;

/**
 * The request for the member's status of some e-coupons: the coupon ids (comma-joined), the
 * collected copy's slave id (0: any), paging (start index, count), the coupon type and the shop.
 */
public class ECouponStatusListBody {
    public String ECouponIds;
    public long ECouponSlaveId;
    public String StartIndex;
    public int MaxCount;
    public String ECouponType;
    public long ShopId;

    public ECouponStatusListBody(String eCouponIds, long eCouponSlaveId, String startIndex, int maxCount, String eCouponType, long shopId) {
        this.ECouponIds = eCouponIds;
        this.ECouponSlaveId = eCouponSlaveId;
        this.StartIndex = startIndex;
        this.MaxCount = maxCount;
        this.ECouponType = eCouponType;
        this.ShopId = shopId;
    }
}
