package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/**
 * One cart line: a sale page's SKU with its quantity, unit price, the average the shopper pays
 * per unit after promotions and the line's total payment.
 */
public class TelreMex {
    private int salePageId;
    private long saleProductSKUId;
    private String saleProductSkuOuterId;
    private String title;
    private int qty;
    private BigDecimal price = BigDecimal.ZERO;
    private BigDecimal averagePayment = BigDecimal.ZERO;
    private BigDecimal totalPayment = BigDecimal.ZERO;
    private int salePageGroupSeq;
    /** Null when the line is not paid with points. */
    private PointsPayPair pointsPayPair;
    /** Null when the sale page offers no delivery periods. */
    private List<DeliveryPeriodList> deliveryPeriodList;
    /** Null when the line is not a periodic (regular) order. */
    private SelectedRegularOrderSetting selectedRegularOrderSetting;
    /** The promotions the line takes part in; null when none. */
    private List<SalePagePromotionList> promotionList;
    /** The gifts that come with the line; null when none. */
    private List<SalePageGiftList> salePageGiftList;
    private long saleProductId;
    /** The most of this line one order may take. */
    private BigDecimal qtyLimit;
    /** True when the line is paid with points plus price. */
    private boolean isPointsPayPair;
    /** How the line ships, e.g. "RegularOrder" for a periodic order. */
    private String saleProductShippingTypeDef;
    /** True for a gift e-coupon's sale page. */
    private boolean isGiftECouponSalePage;
    private String temperatureTypeDef;
    /** Why the line does not fit the selected pay/shipping type; null when it fits. */
    private PayShippingIntersectionStatus payShippingIntersectionStatus;

    public int getSalePageId() {
        return salePageId;
    }

    public long getSaleProductSKUId() {
        return saleProductSKUId;
    }

    public String getSaleProductSkuOuterId() {
        return saleProductSkuOuterId;
    }

    public String getTitle() {
        return title;
    }

    public int getQty() {
        return qty;
    }

    /** The quantity the shopper edits in the cart list (the rows set it before the cart is recalculated). */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getAveragePayment() {
        return averagePayment;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }

    public int getSalePageGroupSeq() {
        return salePageGroupSeq;
    }

    public PointsPayPair getPointsPayPair() {
        return pointsPayPair;
    }

    public List<DeliveryPeriodList> getDeliveryPeriodList() {
        return deliveryPeriodList;
    }

    public SelectedRegularOrderSetting getSelectedRegularOrderSetting() {
        return selectedRegularOrderSetting;
    }

    public List<SalePagePromotionList> getPromotionList() {
        return promotionList;
    }

    public List<SalePageGiftList> getSalePageGiftList() {
        return salePageGiftList;
    }

    public long getSaleProductId() {
        return saleProductId;
    }

    public BigDecimal getQtyLimit() {
        return qtyLimit;
    }

    public boolean isPointsPayPair() {
        return isPointsPayPair;
    }

    public String getSaleProductShippingTypeDef() {
        return saleProductShippingTypeDef;
    }

    public boolean isGiftECouponSalePage() {
        return isGiftECouponSalePage;
    }

    public String getTemperatureTypeDef() {
        return temperatureTypeDef;
    }

    public PayShippingIntersectionStatus getPayShippingIntersectionStatus() {
        return payShippingIntersectionStatus;
    }
}
