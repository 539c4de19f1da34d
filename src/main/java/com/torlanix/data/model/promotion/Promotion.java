package com.torlanix.data.model.promotion;

import java.util.ArrayList;

/**
 * A running promotion as the shop introduction lists it: its condition and discount types and
 * what it targets (target type and ids), as the sidebar reads them to mark promoted categories; on a promotion's
 * detail (PromotionDetail) also its title, period, detail text and rules, the engine promotion that replaces it, and
 * for a free-gift promotion its notes and gifts.
 */
public class Promotion {
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String PromotionTargetType;
    public ArrayList<Long> PromotionTargetList = new ArrayList<>();
    public String Title;
    public String Detail;
    public com.torlanix.data.model.gson.TorlanixDate StartTime;
    public com.torlanix.data.model.gson.TorlanixDate EndTime;
    public String[] Rules;
    /** The promotion engine's id when the engine runs this promotion (its page is the newer one). */
    public String PromotionEngineId;
    public ArrayList<PromotionDetailNote> NoteList;
    public ArrayList<com.torlanix.data.model.salepage.SalePageShort> FreeGifts = new ArrayList<>();
}
