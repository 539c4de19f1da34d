package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart's content: its sale page groups, totals and what the shopper selected for checkout
 * (pay type, shipping type, coupon).
 */
public class ShoppingCartData {
    private List<SalePageGroupList> salePageGroupList = new ArrayList<>();
    private Integer totalQty;
    private BigDecimal totalPayment;
    /** The lines' total before any discount (the cart summary's first amount). */
    private BigDecimal totalPrice;
    /** The member tier's and the other promotions' discounts, as negatives (0 or null: none). */
    private BigDecimal memberTierPromotionDiscount = BigDecimal.ZERO;
    private BigDecimal normalPromotionDiscount;
    /** Whether the shop runs member tiers (CRM): the summary names the member's tier card. */
    private Boolean hasCrmShopContract;
    private CrmMemberTier crmMemberTier;
    private BigDecimal totalFee;
    private BigDecimal totalDiscount;
    /** The e-coupon the shopper picked; 0 when none is used. */
    private long selectedECouponSlaveId;
    private CheckoutPayTypeGroup selectedCheckoutPayTypeGroup;
    private DisplayShippingType selectedCheckoutShippingTypeGroup;
    /** The delivery period chosen per periodic SKU; null when none was chosen. */
    private List<SelectedDeliveryPeriod> selectedDeliveryPeriodList;
    /** The number of deliveries chosen per periodic SKU; null when none was chosen. */
    private List<SelectedMaxDeliveryCount> selectedMaxDeliveryCounts;
    private Integer shopId;
    private Integer totalSalePageCount;
    private BigDecimal subTotalPayment;
    /** What the cart lacks to reach the purchase threshold of its unreached lines. */
    private BigDecimal unReachPurchaseExtraAmount;
    /** Lines sold out; null or empty when none (the same for the line lists below). */
    private java.util.List<TelreMex> soldoutTelreMex;
    /** Add-on lines whose purchase threshold the cart has not reached. */
    private java.util.List<TelreMex> unReachPurchaseExtraAmountThresholdTelreMex;
    /** Points-pay lines the member lacks points for. */
    private java.util.List<TelreMex> insufficientPointsTelreMex;
    /** Lines outside their checkout period. */
    private java.util.List<TelreMex> noAvailableCheckoutPeriodTelreMex;
    /** Lines that can't be checked out with the retail-store lines. */
    private java.util.List<TelreMex> nonRetailSameCartTelreMex;
    /** Lines the selected pay/shipping type or area does not serve. */
    private java.util.List<TelreMex> unMappingCheckoutTelreMex;
    /** Groups of gift e-coupon sale pages. */
    private java.util.List<SalePageGroupList> salePageGiftECouponGroupList;
    private java.util.List<PromotionList> promotionList;
    /** The reach-quantity promotions the cart's lines take part in, as calculated (the reach-quantity page). */
    private java.util.List<ReachQtyPromotionList> reachQtyPromotionList;
    private java.util.List<GiftPromotionSelectedInfo> giftPromotionSelectedInfo;
    private CheckoutType checkoutType;
    private NextStepAlert nextStepAlert;
    private NextStepButtonInfo nextStepButtonInfo;
    private ShippingArea selectedShippingArea;
    private java.util.List<ShippingArea> shippingAreaList;
    /** The areas of the selected area's country (sub-locations). */
    private java.util.List<ShippingArea> subShippingAreaList;
    private Boolean canOverseaShipping;
    private Boolean hasAbroadStorePickup;
    private Boolean isAllSubShippingAreasPopulated;
    private LocationInfoEntity locationInfoEntity;
    private RetailStoreShippingInfo retailStoreShippingInfo;
    private LoyaltyPoint loyaltyPoint;
    private PromoCodeInfo promoCodeInfo;
    private Boolean hasActiveEcouponCode = false;
    private BigDecimal eCouponDiscount;
    /** The shipping coupon the shopper picked; 0 when none. */
    private long selectedShippingECouponSlaveId;
    private java.util.List<ShippingCouponDetail> shippingCouponDetailList;
    private java.util.List<ECouponCouponDetail> eCouponCouponDetailList = new ArrayList<>();
    private java.util.List<GiftECouponCouponDetail> giftECouponCouponDetailList;
    private ECouponClaimAll eCouponClaimAll;
    /** Whether the cart is over a weight limit (free gifts or the selected delivery type); null when not weighed. */
    private Overweight overweight;
    /** The free-gift promotions the cart takes part in, with their gifts (the overweight notice names them). */
    private java.util.List<FreeGiftPromotionList> freeGiftPromotionList;
    /** The cart's total weight in grams (weight-billed and oversea shipping show it). */
    private BigDecimal totalWeight;
    /** The pay-type promotion the shopper picked; 0 when none. */
    private long selectedRalbeRenPromotionId;

    public List<SalePageGroupList> getSalePageGroupList() {
        return salePageGroupList;
    }

    public Integer getTotalQty() {
        return totalQty;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public BigDecimal getMemberTierPromotionDiscount() {
        return memberTierPromotionDiscount;
    }

    public BigDecimal getNormalPromotionDiscount() {
        return normalPromotionDiscount;
    }

    public boolean hasCrmShopContract() {
        return Boolean.TRUE.equals(hasCrmShopContract);
    }

    public CrmMemberTier getCrmMemberTier() {
        return crmMemberTier;
    }

    /** The member's tier in the shop's CRM: its card's name. */
    public static class CrmMemberTier {
        private String crmShopMemberCardName;

        public String getCrmShopMemberCardName() {
            return crmShopMemberCardName;
        }
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public BigDecimal getTotalDiscount() {
        return totalDiscount;
    }

    public long getSelectedECouponSlaveId() {
        return selectedECouponSlaveId;
    }

    public CheckoutPayTypeGroup getSelectedCheckoutPayTypeGroup() {
        return selectedCheckoutPayTypeGroup;
    }

    public DisplayShippingType getSelectedCheckoutShippingTypeGroup() {
        return selectedCheckoutShippingTypeGroup;
    }

    public List<SelectedDeliveryPeriod> getSelectedDeliveryPeriodList() {
        return selectedDeliveryPeriodList;
    }

    public List<SelectedMaxDeliveryCount> getSelectedMaxDeliveryCounts() {
        return selectedMaxDeliveryCounts;
    }

    public Integer getShopId() {
        return shopId;
    }

    public Integer getTotalSalePageCount() {
        return totalSalePageCount;
    }

    public BigDecimal getSubTotalPayment() {
        return subTotalPayment;
    }

    public BigDecimal getUnReachPurchaseExtraAmount() {
        return unReachPurchaseExtraAmount;
    }

    public java.util.List<TelreMex> getSoldoutTelreMex() {
        return soldoutTelreMex;
    }

    public java.util.List<TelreMex> getUnReachPurchaseExtraAmountThresholdTelreMex() {
        return unReachPurchaseExtraAmountThresholdTelreMex;
    }

    public java.util.List<TelreMex> getInsufficientPointsTelreMex() {
        return insufficientPointsTelreMex;
    }

    public java.util.List<TelreMex> getNoAvailableCheckoutPeriodTelreMex() {
        return noAvailableCheckoutPeriodTelreMex;
    }

    public java.util.List<TelreMex> getNonRetailSameCartTelreMex() {
        return nonRetailSameCartTelreMex;
    }

    public java.util.List<TelreMex> getUnMappingCheckoutTelreMex() {
        return unMappingCheckoutTelreMex;
    }

    public java.util.List<SalePageGroupList> getSalePageGiftECouponGroupList() {
        return salePageGiftECouponGroupList;
    }

    public java.util.List<ReachQtyPromotionList> getReachQtyPromotionList() {
        return reachQtyPromotionList;
    }

    public java.util.List<PromotionList> getPromotionList() {
        return promotionList;
    }

    public java.util.List<GiftPromotionSelectedInfo> getGiftPromotionSelectedInfo() {
        return giftPromotionSelectedInfo;
    }

    public CheckoutType getCheckoutType() {
        return checkoutType;
    }

    public NextStepAlert getNextStepAlert() {
        return nextStepAlert;
    }

    public NextStepButtonInfo getNextStepButtonInfo() {
        return nextStepButtonInfo;
    }

    public ShippingArea getSelectedShippingArea() {
        return selectedShippingArea;
    }

    public java.util.List<ShippingArea> getShippingAreaList() {
        return shippingAreaList;
    }

    public java.util.List<ShippingArea> getSubShippingAreaList() {
        return subShippingAreaList;
    }

    public Boolean getCanOverseaShipping() {
        return canOverseaShipping;
    }

    public Boolean getHasAbroadStorePickup() {
        return hasAbroadStorePickup;
    }

    public Boolean isAllSubShippingAreasPopulated() {
        return isAllSubShippingAreasPopulated;
    }

    public LocationInfoEntity getLocationInfoEntity() {
        return locationInfoEntity;
    }

    public RetailStoreShippingInfo getRetailStoreShippingInfo() {
        return retailStoreShippingInfo;
    }

    public LoyaltyPoint getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public PromoCodeInfo getPromoCodeInfo() {
        return promoCodeInfo;
    }

    public Boolean getHasActiveEcouponCode() {
        return hasActiveEcouponCode;
    }

    public BigDecimal getECouponDiscount() {
        return eCouponDiscount;
    }

    public long getSelectedShippingECouponSlaveId() {
        return selectedShippingECouponSlaveId;
    }

    public java.util.List<ShippingCouponDetail> getShippingCouponDetailList() {
        return shippingCouponDetailList;
    }

    public java.util.List<ECouponCouponDetail> getECouponCouponDetailList() {
        return eCouponCouponDetailList;
    }

    public java.util.List<GiftECouponCouponDetail> getGiftECouponCouponDetailList() {
        return giftECouponCouponDetailList;
    }

    public ECouponClaimAll getECouponClaimAll() {
        return eCouponClaimAll;
    }

    public Overweight getOverweight() {
        return overweight;
    }

    public java.util.List<FreeGiftPromotionList> getFreeGiftPromotionList() {
        return freeGiftPromotionList;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public long getSelectedRalbeRenPromotionId() {
        return selectedRalbeRenPromotionId;
    }

    /** The cart's sale pages, counted as the checkout summary reads them (the cart's TotalSalePageCount). */
    public Integer getSalePageCount() {
        return totalSalePageCount;
    }

    /** What the products cost after their discounts, shipping left out (the checkout summary's product total). */
    private BigDecimal subTotalPaymentDisplay;

    /** The selected pay-type promotion's discount (selectedRalbeRenPromotionId); null when none is selected. */
    private BigDecimal ralbeRenPromotionDiscount;

    public BigDecimal getSubTotalPaymentDisplay() {
        return subTotalPaymentDisplay;
    }

    public BigDecimal getRalbeRenPromotionDiscount() {
        return ralbeRenPromotionDiscount;
    }
}
