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
        USED,
        /** Can be collected now (a coupon list's state; COLLECTABLE on the detail page). */
        AVAILABLE,
        /** A first-download coupon already collected on this device. */
        FIRST_DOWNLOAD_DEVICE_COLLECTED,
        /** Not loaded yet: the coupon product page's placeholder until the detail arrives. */
        PRE_LOAD,
        /** A points coupon the member has the points for (the coupon product page's button: exchange for points). */
        CAN_POINT_EXCHANGE,
        /** A points coupon the member lacks the points for. */
        POINT_NOT_ENOUGH,
        /** A status the page does not know. */
        UNKNOWN,
        /** A first-download coupon the member does not qualify for. */
        FIRST_DOWNLOAD_NOT_QUALIFIED,
        /** A points coupon whose points could not be read. */
        COUPON_CANNOT_GET_POINT_INFO
    }

    /**
     * The points-exchange list's reading of a coupon's status: all redeemed (none left), can be
     * exchanged now, or can't be (not enough points, out of its period or tier).
     */
    public static final class Status {
        public static final CouponStatus Redeemed = CouponStatus.NO_MORE_COUPONS;
        public static final CouponStatus Purchaseable = CouponStatus.COLLECTABLE;
        public static final CouponStatus Unavailable = CouponStatus.UNQUALIFIED;

        private Status() {
        }
    }

    /** One member tier the coupon is limited to, by its card name. */
    public static class MemberTier {
        public String crmCardName;
    }

    public long couponId;
    public long memberCouponId;
    /** The coupon's source id (the slave id it was issued under), which a transfer names. */
    public long sourceId;
    /** A gift coupon's gift sale page (the detail's SalePageId), which the coupon detail's gift link opens (MultiActionClickListener kind 1). */
    public int promotionId;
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

    /** The member's collected copy has been used (a coupon list's reading of its status). */
    public boolean used;
    public Long exchangeLocationId;
    public boolean applicableForExchangeLocation;
    public boolean applicableForSomeProducts;
    public String discountTypeDef;
    /** The shop whose coupon the member holds (the my-coupons list's detail target). */
    public long shopId;

    public Coupon2() {
    }

    /** A coupon of a coupon list, as its builder holds it. */
    public Coupon2(CouponBuilder b) {
        couponId = b.eCouponId;
        memberCouponId = b.eCouponSlaveId;
        name = b.name;
        typeCode = b.eCouponTypeDef != null ? b.eCouponTypeDef : b.couponTypeDef;
        status = b.status;
        if (b.discountPrice != null) discountPrice = b.discountPrice;
        discountPercent = b.discountPercent;
        discountTypeDef = b.discountTypeDef;
        takeStartDate = b.couponStartDate;
        takeEndDate = b.couponEndDate;
        usingDateType = b.useDurationType;
        useStartDate = b.usingStartDateTime;
        useEndDate = b.usingEndDateTime;
        onlineUsable = b.isOnline;
        offlineUsable = b.isOffline;
        hasMinPrice = b.hasECouponUsingMinPrice;
        if (b.eCouponUsingMinPrice != null) minPrice = b.eCouponUsingMinPrice;
        remainingCount = b.couponTotalCount;
        ticketTag = b.ticketDisplayText;
        imageUrl = b.defaultImgUrl;
        hasMemberTier = b.categoryApplicable;
        pieceThreshold = b.pieceThreshold;
        applicableForSomeProducts = b.isApplicableForSomeProducts;
        used = b.isUsed;
        exchangeLocationId = b.exchangeLocationId;
        applicableForExchangeLocation = b.applicableForExchangeLocation;
        useChannel = b.exchangeChannelType;
        exchangeCode = b.code;
        if (b.maxDiscountLimit != null) maxDiscountLimit = b.maxDiscountLimit;
        if (b.crmShopMemberCardName != null) {
            MemberTier tier = new MemberTier();
            tier.crmCardName = b.crmShopMemberCardName;
            memberTiers = Collections.singletonList(tier);
        }
    }

    /** Start of the collect period. */
    /** The member's copy (its slave id) under the name the point exchange's store page sets and reads. */
    public long getSlaveId() {
        return memberCouponId;
    }

    public void setSlaveId(long slaveId) {
        memberCouponId = slaveId;
    }

    /** Set once the store page's point exchange has given the member this coupon (its request is over). */
    public boolean exchangeable;
    /** Whether the store page's point exchange for this coupon is still waiting for its answer. */
    public boolean loading;

    public TorlanixDate getStartDateTime() {
        return takeStartDate;
    }

    /** End of the collect period. */
    public TorlanixDate getEndDateTime() {
        return takeEndDate;
    }

    /** The server's type name. */
    public String getType() {
        return typeCode;
    }

    /** A discount e-coupon (plain or custom), the e-coupon tab's kind. */
    public boolean isEcoupon() {
        return isDiscount() || isECouponCustom();
    }

    public boolean isDiscount() {
        return CouponType.Discount.getValue().equalsIgnoreCase(typeCode);
    }

    public boolean isGift() {
        return CouponType.Gift.getValue().equalsIgnoreCase(typeCode);
    }

    public boolean isECouponCustom() {
        return CouponType.ECouponCustom.getValue().equalsIgnoreCase(typeCode);
    }

    /** A custom e-coupon ([isECouponCustom]), as the detail's collect button asks. */
    public boolean isCustom() {
        return isECouponCustom();
    }

    /** Collecting the coupon means picking a store first: it is exchanged at given stores (IsExchangeLocation). */
    public boolean getNeedChooseStore() {
        return applicableForExchangeLocation;
    }

    /** The store the coupon is exchanged at ([exchangeStore]), as the exchange request reads it. */
    public LocationListDataList getLocation() {
        return exchangeStore;
    }

    /** The exchange store's id; null without a store. */
    public Integer getLocationId() {
        return exchangeStore != null ? exchangeStore.id : null;
    }

    /** The points the coupon costs, as the points-exchange list reads it. */
    public double getPoints() {
        return exchangePoint;
    }

    /** The points the coupon costs, as the exchange dialog reads it. */
    public double getPoint() {
        return exchangePoint;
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

    /** Used: marked so by its list, or its status says so. */
    public boolean isUsed() {
        return used || status == CouponStatus.USED;
    }

    /** The member may collect it now (the coupon product page's collect button). */
    public boolean getCanCollect() {
        return status == CouponStatus.COLLECTABLE || status == CouponStatus.AVAILABLE;
    }

    /**
     * The coupon product page shows no collect button for a coupon it can't collect there: one
     * exchanged at given stores ([getNeedChooseStore]) is collected after a store is picked, which
     * this page has no step for (its collect asks for no store).
     */
    public boolean shouldHideAction() {
        return getNeedChooseStore();
    }

    /** Whether a gift coupon's collect button is on: it can be collected now. */
    public boolean isCollectEnabled() {
        return getCanCollect();
    }

    /** How a store coupon is checked when used ([verificationType]), as the coupon product page reads it. */
    public CouponVerifyType getUseType() {
        return verificationType;
    }

    /** The coupon's code ([exchangeCode]), as the coupon product page's ticket reads it. */
    public String getCouponCode() {
        return exchangeCode;
    }

    /** The member may give the coupon on ([hasTransferRight]). */
    public boolean isTransferEnabled() {
        return hasTransferRight;
    }

    public boolean isTransferable() {
        return transferable;
    }

    public boolean hasExchangeCode() {
        return exchangeCode != null && !exchangeCode.isEmpty();
    }

    /** Usable online ([onlineUsable]), as the coupon list's collect step reads and rewrites it. */
    public boolean isOnline() {
        return onlineUsable;
    }

    public void setOnline(boolean online) {
        onlineUsable = online;
    }

    /** Usable in a store ([offlineUsable]), as the coupon list's collect step reads and rewrites it. */
    public boolean isOffline() {
        return offlineUsable;
    }

    public void setOffline(boolean offline) {
        offlineUsable = offline;
    }

    /** Already in the member's hands (collected, exchanged, in or past its use time, used): nothing to collect. */
    public boolean isCollected() {
        return status == CouponStatus.COLLECTED || status == CouponStatus.EXCHANGED
                || status == CouponStatus.BEFORE_USE_TIME || status == CouponStatus.AFTER_USE_TIME
                || status == CouponStatus.USED;
    }

    /** End of the use period, as the my-coupons list reads it. */
    public TorlanixDate getEndDate() {
        return useEndDate;
    }

    /** The coupon's code, as the my-coupons list reads it. */
    public String getCode() {
        return exchangeCode;
    }

    /** No longer of use to the member: used, past its use period or out of the member's tier. */
    public boolean isInvalid() {
        return status == CouponStatus.USED || status == CouponStatus.AFTER_USE_TIME || status == CouponStatus.UNQUALIFIED;
    }

    public boolean isGiftCoupon() {
        return isGift();
    }

    /** A custom coupon's own title; null for the others (their name is shown). */
    public String getDisplayName() {
        return isECouponCustom() ? customTitle : null;
    }

    /** A coupon handed to the member directly (type DirectCoupon). */
    public boolean isDirectCoupon() {
        return CouponType.DirectCoupon.getValue().equalsIgnoreCase(typeCode);
    }

    /** The most a discount coupon takes off; 0 means no cap. */
    public BigDecimal getECouponMaxDiscountLimit() {
        return maxDiscountLimit;
    }

    public void setECouponMaxDiscountLimit(BigDecimal limit) {
        this.maxDiscountLimit = limit == null ? BigDecimal.ZERO : limit;
    }

    /** Builds a coupon of a coupon list from its list item and the member's status. */
    public static class CouponBuilder {
        public long eCouponId;
        public long eCouponSlaveId;
        public String name;
        public BigDecimal discountPrice;
        public String eCouponTypeDef;
        public String couponTypeDef;
        public TorlanixDate couponStartDate;
        public TorlanixDate couponEndDate;
        /** "Absolute" or "Relative" (the use period counts from collecting). */
        public String useDurationType;
        public TorlanixDate usingStartDateTime;
        public TorlanixDate usingEndDateTime;
        public boolean isOnline;
        public boolean isOffline;
        public boolean hasECouponUsingMinPrice;
        public BigDecimal eCouponUsingMinPrice;
        public int couponTotalCount;
        public String discountTypeDef;
        public double discountPercent;
        public String ticketDisplayText;
        public String defaultImgUrl;
        public boolean categoryApplicable;
        public Integer pieceThreshold;
        public boolean isApplicableForSomeProducts;
        public boolean isUsed;
        public Long exchangeLocationId;
        public boolean applicableForExchangeLocation;
        public CouponService.UseChannel exchangeChannelType;
        public CouponStatus status;
        /** The coupon's code (a member list's detail Code). */
        public String code;
        /** The e-coupon id as the member list gives it, before it becomes [eCouponId]. */
        public long eCouponIdAlias;
        /** The most a discount coupon takes off (null: no cap). */
        public BigDecimal maxDiscountLimit;
        /** The member card (tier) the coupon is limited to, by its name. */
        public String crmShopMemberCardName;
        /** The detail's own id and custom info; the coupon shows neither. */
        public long id;
        public String customInfo;

        public CouponBuilder setECouponId(long id) { eCouponId = id; return this; }
        public CouponBuilder setName(String v) { name = v; return this; }
        public CouponBuilder setDiscountPrice(BigDecimal v) { discountPrice = v; return this; }
        public CouponBuilder setEcouponTypeDef(String v) { eCouponTypeDef = v; return this; }
        public CouponBuilder setCouponStartDate(TorlanixDate v) { couponStartDate = v; return this; }
        public CouponBuilder setCouponEndDate(TorlanixDate v) { couponEndDate = v; return this; }
        public CouponBuilder setUseDurationType(String v) { useDurationType = v; return this; }
        public CouponBuilder setIsOffline(boolean v) { isOffline = v; return this; }
        public CouponBuilder hasECouponUsingMinPrice(boolean v) { hasECouponUsingMinPrice = v; return this; }
        public CouponBuilder setECouponUsingMinPrice(BigDecimal v) { eCouponUsingMinPrice = v; return this; }
        public CouponBuilder setCouponTypeDef(String v) { couponTypeDef = v; return this; }
        public CouponBuilder setCouponTotalCount(int v) { couponTotalCount = v; return this; }
        public CouponBuilder setDiscountTypeDef(String v) { discountTypeDef = v; return this; }
        public CouponBuilder setCouponDiscountPercent(double v) { discountPercent = v; return this; }
        public CouponBuilder setTicketDisplayText(String v) { ticketDisplayText = v; return this; }
        public CouponBuilder setDefaultImgUrl(String v) { defaultImgUrl = v; return this; }
        public CouponBuilder setCategoryApplicable(boolean v) { categoryApplicable = v; return this; }
        public CouponBuilder setPieceThreshold(Integer v) { pieceThreshold = v; return this; }
        public CouponBuilder setECouponSlaveId(long v) { eCouponSlaveId = v; return this; }
        public CouponBuilder setIsUsed(boolean v) { isUsed = v; return this; }
        public CouponBuilder setExchangeLocationId(Long v) { exchangeLocationId = v; return this; }
        public CouponBuilder setApplicableForExchangeLocation(boolean v) { applicableForExchangeLocation = v; return this; }
        public CouponBuilder setExchangeChannelType(CouponService.UseChannel v) { exchangeChannelType = v; return this; }
        public CouponBuilder setCouponState(CouponStatus v) { status = v; return this; }

        public Coupon2 build() { return new Coupon2(this); }
    }
}
