package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/**
 * The trade sum of the current tier period.
 */
public class CrmDailySummary {
    public BigDecimal TradesSum;

    public BigDecimal getTradesSum() {
        return TradesSum;
    }

    public void setTradesSum(BigDecimal tradesSum_) {
        this.TradesSum = tradesSum_;
    }
}
