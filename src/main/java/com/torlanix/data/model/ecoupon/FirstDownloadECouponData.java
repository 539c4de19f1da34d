package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The first-download coupon's dates, shown when it can't be collected: when the member first
 * downloaded the app, the offer's period, and when the member already took it.
 */
public class FirstDownloadECouponData {
    public TorlanixDate FirstDownloadDateTime;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate TakenDateTime;

    public TorlanixDate getFirstDownloadDateTime() {
        return FirstDownloadDateTime;
    }

    public TorlanixDate getStartDateTime() {
        return StartDateTime;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public TorlanixDate getTakenDateTime() {
        return TakenDateTime;
    }
}
