package com.torlanix.data.model.reward;

/**
 * A reward-point activity (getRewardPointDetail): ReturnCode ("API0001" on success), Message and the
 * activity in Datum.
 */
public class RewardPointDetailRoot {
    public String ReturnCode;
    public String Message;
    public RewardPointDetailDatum Datum;

    public String getReturnCode() {
        return ReturnCode;
    }

    public RewardPointDetailDatum getDatum() {
        return Datum;
    }
}
