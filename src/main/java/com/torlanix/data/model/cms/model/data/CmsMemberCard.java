/*
 * Mutable state of the member card module: an updater fills it field by field from the member's
 * info, and the card view reads it back through plain getters and setters. Name and avatar start
 * as empty strings and the other fields as null or false, so the card can be drawn before any data
 * arrives.
 */
package com.torlanix.data.model.cms.model.data;

import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import java.math.BigDecimal;

/**
 * The CMS member card module (MemberCard, added by the app) (cms.item.CmsMemberCardItem): what the card shows, filled
 * by app.membercard.MemberCardModuleDataUpdater from the member's info and drawn by app.membercard2.MemberCard.
 */
public class CmsMemberCard {
    private boolean isLoading;
    private VIPMemberDisplaySettings.Data settings;
    /**
     * Starts as an empty string rather than null, although setFullName will still accept null.
     */
    private String fullName = "";
    private ComplexMemberInfoRoot.CrmMemberTierData crmMemberTier;
    private String avatarUrl = "";
    /**
     * BigDecimal keeps exact amounts such as 12.50. These fields stay null until set, so readers
     * must handle null.
     */
    private BigDecimal renewalOrUpgradePrice;
    /**
     * The unqualified MemberCard is the type in this package, not the card view.
     */
    private MemberCard memberDefaultCard;
    private BigDecimal point;
    /**
     * Held apart from point, and this class never works out one from the other.
     */
    private BigDecimal pointToDollars;
    private BigDecimal walletAmount;

    /**
     * isLoading and setLoading follow the bean pattern for a boolean property named loading.
     */
    public boolean isLoading() { return isLoading; }
    public void setLoading(boolean loading) { isLoading = loading; }
    public VIPMemberDisplaySettings.Data getSettings() { return settings; }
    public void setSettings(VIPMemberDisplaySettings.Data settings) { this.settings = settings; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public ComplexMemberInfoRoot.CrmMemberTierData getCrmMemberTier() { return crmMemberTier; }
    public void setCrmMemberTier(ComplexMemberInfoRoot.CrmMemberTierData crmMemberTier) { this.crmMemberTier = crmMemberTier; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public BigDecimal getRenewalOrUpgradePrice() { return renewalOrUpgradePrice; }
    public void setRenewalOrUpgradePrice(BigDecimal price) { renewalOrUpgradePrice = price; }
    public MemberCard getMemberDefaultCard() { return memberDefaultCard; }
    public void setMemberDefaultCard(MemberCard memberDefaultCard) { this.memberDefaultCard = memberDefaultCard; }
    public BigDecimal getPoint() { return point; }
    public void setPoint(BigDecimal point) { this.point = point; }
    public BigDecimal getPointToDollars() { return pointToDollars; }
    public void setPointToDollars(BigDecimal pointToDollars) { this.pointToDollars = pointToDollars; }
    public BigDecimal getWalletAmount() { return walletAmount; }
    public void setWalletAmount(BigDecimal walletAmount) { this.walletAmount = walletAmount; }
}
