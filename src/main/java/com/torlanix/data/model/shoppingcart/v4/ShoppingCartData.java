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
    private BigDecimal totalFee;
    private BigDecimal totalDiscount;
    /** The e-coupon the shopper picked; 0 when none is used. */
    private long selectedECouponSlaveId;
    private CheckoutPayTypeGroup selectedCheckoutPayTypeGroup;
    private CheckoutShippingTypeGroup selectedCheckoutShippingTypeGroup;
    /** The delivery period chosen per periodic SKU; null when none was chosen. */
    private List<SelectedDeliveryPeriod> selectedDeliveryPeriodList;
    /** The number of deliveries chosen per periodic SKU; null when none was chosen. */
    private List<SelectedMaxDeliveryCount> selectedMaxDeliveryCounts;

    public List<SalePageGroupList> getSalePageGroupList() {
        return salePageGroupList;
    }

    public Integer getTotalQty() {
        return totalQty;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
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

    public CheckoutShippingTypeGroup getSelectedCheckoutShippingTypeGroup() {
        return selectedCheckoutShippingTypeGroup;
    }

    public List<SelectedDeliveryPeriod> getSelectedDeliveryPeriodList() {
        return selectedDeliveryPeriodList;
    }

    public List<SelectedMaxDeliveryCount> getSelectedMaxDeliveryCounts() {
        return selectedMaxDeliveryCounts;
    }
}
