package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/**
 * One group of a reach-quantity promotion's calculation: a reached group (a nonzero id) with its pieces and what
 * they cost, or (id 0) the pieces that make no group yet.
 */
public class CalculatedCondition {
    private long id;
    private boolean isMatched;
    private BigDecimal totalPayment;
    private int salePageTotalQty;

    public long getId() {
        return id;
    }

    public boolean getIsMatched() {
        return isMatched;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }

    public int getSalePageTotalQty() {
        return salePageTotalQty;
    }
}
