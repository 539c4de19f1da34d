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

    /**
     * The activity: its id, its period and the period its gifts can be exchanged in (web API dates,
     * "/Date(ms+zone)/"), and its gifts, each with its point cost.
     */
    public static class RewardPointDetailDatum {
        public int Id;
        public String StartTime;
        public String EndTime;
        public String ExchangeStartTime;
        public String ExchangeEndTime;
        public java.util.List<RewardPointGiftList> RewardPointGiftLists;

        public int getId() {
            return Id;
        }

        public java.util.List<RewardPointGiftList> getRewardPointGiftLists() {
            return RewardPointGiftLists;
        }
    }
}
