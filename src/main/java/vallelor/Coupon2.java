package vallelor;

import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.service.CouponService;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import couponverify.CouponVerifyType;

/**
 * One e-coupon as the coupon detail page shows it: its kind (typeCode, the server's type name as
 * CouponType spells it), the member's status for it, its collect ("take") and use periods, where
 * it can be used, its limits and the texts of its sections.
 */
public class Coupon2 {

    /** Where the member stands with this coupon. */
    public enum CouponStatus {
        BEFORE_COLLECT_TIME,
        COLLECTABLE,
        AFTER_COLLECT_TIME,
        NO_MORE_COUPONS,
        UNQUALIFIED,
        COLLECTED,
        EXCHANGED,
        BEFORE_USE_TIME,
        AFTER_USE_TIME,
        USED
    }

    /** One member tier the coupon is limited to, by its card name. */
    public static class MemberTier {
        public String crmCardName;
    }

    public long couponId;
    public long memberCouponId;
    /** The coupon's source id (the slave id it was issued under), which a transfer names. */
    public long sourceId;
    public Long customId;
    public String customTitle;
    public String typeCode;
    public CouponStatus status;
    public String trackingLabel;
    public String name;
    public String description;
    public String giftFeatures;
    public String branchStore;
    public String shippingMethod;
    public String shippingDiscountType;
    public String exchangeCode;
    public String ticketTag;
    public String imageUrl;
    public List<String> useRules = Collections.emptyList();

    public TorlanixDate takeStartDate;
    public TorlanixDate takeEndDate;
    public TorlanixDate useStartDate;
    public TorlanixDate useEndDate;
    /** End of the exchange period of a coupon offered for points. */
    public TorlanixDate endTime;
    /** "Absolute" (useStartDate..useEndDate) or "Relative" (usingStartDays/usingDays after collecting). */
    public String usingDateType;
    public int usingStartDays;
    public int usingDays;

    public boolean onlineUsable;
    public boolean offlineUsable;
    public CouponService.UseChannel useChannel;
    public CouponVerifyType verificationType;
    public boolean outerCode;
    public LocationListDataList exchangeStore;

    /** Amount a discount coupon takes off, or its percent off (0 when it takes an amount). */
    public BigDecimal discountPrice = BigDecimal.ZERO;
    public double discountPercent;
    public boolean hasMinPrice;
    /** The number of pieces the order must hold, for a coupon with a piece rule (else null). */
    public Integer pieceThreshold;
    public BigDecimal minPrice = BigDecimal.ZERO;
    private BigDecimal maxDiscountLimit = BigDecimal.ZERO;
    /** Points the coupon costs; 0 for a coupon not offered for points. */
    public double exchangePoint;
    public int remainingCount;

    public boolean hasMemberTier;
    public List<MemberTier> memberTiers;
    public boolean hasMemberTierText;
    public String memberTierText;

    public boolean transferable;
    public boolean hasTransferRight;
    public boolean firstDownload;
    /** Show the coupon's full information (store, gift features, use place); set by the page. */
    public boolean fullInfo;

    public boolean isDiscount() {
        return CouponType.Discount.getValue().equalsIgnoreCase(typeCode);
    }

    public boolean isGift() {
        return CouponType.Gift.getValue().equalsIgnoreCase(typeCode);
    }

    public boolean isECouponCustom() {
        return CouponType.ECouponCustom.getValue().equalsIgnoreCase(typeCode);
    }

    public boolean isPointExchange() {
        return exchangePoint > 0;
    }

    /** Used at the shop's own counter with the shop's outer code rather than the app's barcode. */
    public boolean isOuterCode() {
        return outerCode;
    }

    public boolean isFirstDownload() {
        return firstDownload;
    }

    public boolean hasExchangeCode() {
        return exchangeCode != null && !exchangeCode.isEmpty();
    }

    /** Already in the member's hands (collected, exchanged, in or past its use time, used): nothing to collect. */
    public boolean isActionHidden() {
        return status == CouponStatus.COLLECTED || status == CouponStatus.EXCHANGED
                || status == CouponStatus.BEFORE_USE_TIME || status == CouponStatus.AFTER_USE_TIME
                || status == CouponStatus.USED;
    }

    /** The most a discount coupon takes off; 0 means no cap. */
    public BigDecimal getECouponMaxDiscountLimit() {
        return maxDiscountLimit;
    }

    public void setECouponMaxDiscountLimit(BigDecimal limit) {
        this.maxDiscountLimit = limit == null ? BigDecimal.ZERO : limit;
    }
}
