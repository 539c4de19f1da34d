package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's tier: level, card name, validity and trade sums.
 */
public class CrmMemberTier {
    public int MemberCardLevel;
    /** The CRM member card the tier belongs to (the member zone's promotion list asks by it). */
    public int MemberCardId;
    public String MemberCardName;
    public TorlanixDate EndDateTime;
    public TorlanixDate TradesSumEndDateTime;
    public CrmDailySummary DailySummary;

    public int getMemberCardLevel() {
        return MemberCardLevel;
    }

    public void setMemberCardLevel(int memberCardLevel_) {
        this.MemberCardLevel = memberCardLevel_;
    }

    public String getMemberCardName() {
        return MemberCardName;
    }

    public void setMemberCardName(String memberCardName_) {
        this.MemberCardName = memberCardName_;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(TorlanixDate endDateTime_) {
        this.EndDateTime = endDateTime_;
    }

    public TorlanixDate getTradesSumEndDateTime() {
        return TradesSumEndDateTime;
    }

    public void setTradesSumEndDateTime(TorlanixDate tradesSumEndDateTime_) {
        this.TradesSumEndDateTime = tradesSumEndDateTime_;
    }

    public CrmDailySummary getDailySummary() {
        return DailySummary;
    }

    public void setDailySummary(CrmDailySummary dailySummary_) {
        this.DailySummary = dailySummary_;
    }
}
