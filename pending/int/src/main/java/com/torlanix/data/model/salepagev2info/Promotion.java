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
