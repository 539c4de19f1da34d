package com.torlanix.data.model.salepagev2info;

import java.math.BigDecimal;

/** A points-plus-cash way to pay for a points-pay sale page (PointsPayPairs in the sale page info answer). */
public class PointsPayPairs {
    public int PointsPayId;
    public int PairsPoints;
    public BigDecimal PairsPrice;

    public int getPointsPayId() {
        return PointsPayId;
    }

    public int getPairsPoints() {
        return PairsPoints;
    }

    public BigDecimal getPairsPrice() {
        return PairsPrice;
    }
}
