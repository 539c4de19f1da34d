package com.torlanix.data.model.ecoupon;

/** The answer to collecting (setting up) an e-coupon for the member: return code, message and the collected coupon. */
public class MemberCouponSetupReturnData {
    public String ReturnCode;
    public String Message;
    public MemberCouponSetupItem Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public MemberCouponSetupItem getMemberCouponSetupItem() {
        return Data;
    }
}
