package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A reach-quantity promotion as the cart calculates it (ShoppingCartData.ReachQtyPromotionList): the
 * promotion's sale pages, the groups the cart's pieces make (its calculated conditions) and its totals.
 */
public class ReachQtyPromotionList {
    private Integer promotionId;
    private List<Long> salePageIdList = new ArrayList<>();
    private List<CalculatedCondition> calculatedConditions = new ArrayList<>();
    private int totalQty;
    private BigDecimal totalPayment;

    public Integer getPromotionId() {
        return promotionId;
    }

    public List<Long> getSalePageIdList() {
        return salePageIdList;
    }

    public List<CalculatedCondition> getCalculatedConditions() {
        return calculatedConditions;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }
}
