package com.torlanix.data.model.reward;

/**
 * The signed-in member's reward points (getMemberRewardPoint): ReturnCode ("API0001" on success),
 * Message and the points in Datum.
 */
public class MemberRewardPointRoot {
    public String ReturnCode;
    public String Message;
    public MemberRewardPointDatum Datum;

    public String getReturnCode() {
        return ReturnCode;
    }

    public MemberRewardPointDatum getDatum() {
        return Datum;
    }

    /** The points the member has. */
    public static class MemberRewardPointDatum {
        public int MemberRewardPoint;

        public int getMemberRewardPoint() {
            return MemberRewardPoint;
        }
    }
}
