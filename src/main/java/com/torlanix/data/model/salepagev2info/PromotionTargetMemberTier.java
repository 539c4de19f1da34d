package com.torlanix.data.model.salepagev2info;

/** A member tier a promotion is for (its tier id and the member card's name). */
public class PromotionTargetMemberTier {
    public int promotionTargetMemberTierId;
    public String crmShopMemberCardName;
}
