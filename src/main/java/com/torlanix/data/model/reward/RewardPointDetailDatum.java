package com.torlanix.data.model.reward;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward-point activity (RewardPointDetailRoot's Datum): its id, name, description and note, its period and the
 * period its gifts can be exchanged in (web API dates, "/Date(ms+zone)/"), its gifts, each with its name and point
 * cost, and the stores it runs in.
 */
public class RewardPointDetailDatum {
    public int Id;
    public String Name;
    public String Description;
    public String Note;
    public String StartTime;
    public String EndTime;
    public String ExchangeStartTime;
    public String ExchangeEndTime;
    public List<RewardPointGiftList> RewardPointGiftLists;
    public ArrayList<RewardPointStoreList> RewardPointStoreLists;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getNote() {
        return Note;
    }

    public List<RewardPointGiftList> getRewardPointGiftLists() {
        return RewardPointGiftLists;
    }

    public ArrayList<RewardPointStoreList> getRewardPointStoreLists() {
        return RewardPointStoreLists;
    }
}
