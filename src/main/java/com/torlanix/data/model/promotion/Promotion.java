package com.torlanix.data.model.promotion;

import java.util.ArrayList;

/**
 * A running promotion as the shop introduction lists it: its condition and discount types and
 * what it targets (target type and ids), as the sidebar reads them to mark promoted categories.
 */
public class Promotion {
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String PromotionTargetType;
    public ArrayList<Long> PromotionTargetList = new ArrayList<>();
}
