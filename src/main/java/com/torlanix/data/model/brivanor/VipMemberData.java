/*
 * Gathers what is known about one member in a single object, which VipMemberDataRoot.getDatum
 * hands out: the record, card, profile, codes, trade channels, custom rules and trade sums. Every
 * field is public and starts as null. The accessors add no checks, and tradesInfo has no accessor
 * pair, so callers read and write that field directly.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The Datum of VipMemberDataRoot.
 */
public class VipMemberData {
    public VipMember vipMember;
    public VipShopMemberCard vipShopMemberCard;
    public VipMemberInfo vipMemberInfo;
    /**
     * memberCode and vipMemberCode are two separate strings, and this class sets up no link
     * between them.
     */
    public String memberCode;
    public String vipMemberCode;
    /**
     * The list is stored and returned by reference, so a change made through the getter's list
     * also changes this record.
     */
    public List<VipMemberChannel> vipMemberChannelList;
    public List<VipMemberCustomRule> vipMemberCustomRuleList;
    /** The member's trade sums (in store and online) and when they were last updated. */
    public TradesInfo tradesInfo;

    public VipMember getVipMember() {
        return vipMember;
    }

    public void setVipMember(VipMember vipMember_) {
        this.vipMember = vipMember_;
    }

    public VipShopMemberCard getVipShopMemberCard() {
        return vipShopMemberCard;
    }

    public void setVipShopMemberCard(VipShopMemberCard vipShopMemberCard_) {
        this.vipShopMemberCard = vipShopMemberCard_;
    }

    public VipMemberInfo getVipMemberInfo() {
        return vipMemberInfo;
    }

    public void setVipMemberInfo(VipMemberInfo vipMemberInfo_) {
        this.vipMemberInfo = vipMemberInfo_;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode_) {
        this.memberCode = memberCode_;
    }

    public String getVipMemberCode() {
        return vipMemberCode;
    }

    public void setVipMemberCode(String vipMemberCode_) {
        this.vipMemberCode = vipMemberCode_;
    }

    public List<VipMemberChannel> getVipMemberChannelList() {
        return vipMemberChannelList;
    }

    /**
     * Keeps the given list itself, not a copy, and accepts null.
     */
    public void setVipMemberChannelList(List<VipMemberChannel> vipMemberChannelList_) {
        this.vipMemberChannelList = vipMemberChannelList_;
    }

    public List<VipMemberCustomRule> getVipMemberCustomRuleList() {
        return vipMemberCustomRuleList;
    }

    public void setVipMemberCustomRuleList(List<VipMemberCustomRule> vipMemberCustomRuleList_) {
        this.vipMemberCustomRuleList = vipMemberCustomRuleList_;
    }
}
