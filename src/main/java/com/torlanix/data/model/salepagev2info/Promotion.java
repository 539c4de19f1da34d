package com.torlanix.data.model.salepagev2info;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion running on a sale page (the sale page info answer's promotions), as the product
 * page's applicable-activity list shows it (ProductApplicableActivityDetailModel): its id, its name
 * and whether the promotion engine runs it.
 */
public class Promotion {
    @SerializedName("PromotionId")
    private long promotionId;
    @SerializedName("Name")
    private String name;
    @SerializedName("IsPromotionEngine")
    private boolean isPromotionEngine;
    /* From the page's extra query (productdetail.MainInfoPairs): when it runs, its kind and its member tiers. */
    public com.torlanix.data.model.gson.TorlanixDate startDateTime = new com.torlanix.data.model.gson.TorlanixDate();
    public com.torlanix.data.model.gson.TorlanixDate endDateTime = new com.torlanix.data.model.gson.TorlanixDate();
    public String typeDef;
    public String discountTypeDef;
    public String targetRegionTypeDef;
    public java.util.List<PromotionTargetMemberTier> promotionTargetMemberTierList = new java.util.ArrayList<>();

    public Promotion() {
    }

    public Promotion(long promotionId, String name, boolean isPromotionEngine) {
        this.promotionId = promotionId;
        this.name = name;
        this.isPromotionEngine = isPromotionEngine;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public String getName() {
        return name;
    }

    public boolean isPromotionEngine() {
        return isPromotionEngine;
    }
}
