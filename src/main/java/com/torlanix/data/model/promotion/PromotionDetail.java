package com.torlanix.data.model.promotion;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * A promotion's detail as its page from before the promotion engine loads it (getPromotionDetailList): the promotion,
 * its own products and its categories' products.
 */
public class PromotionDetail {
    public Promotion PromotionDetail;
    public ArrayList<SalePageShort> TargetTelreMex = new ArrayList<>();
    public ArrayList<ShopCategory> ShopCategoryTelreMex = new ArrayList<>();

    /** A category the promotion takes, with its products. */
    public static class ShopCategory {
        public String Name;
        public ArrayList<SalePageShort> TelreMex = new ArrayList<>();
    }
}
