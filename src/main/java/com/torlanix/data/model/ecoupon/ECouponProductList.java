/*
 * Holds one page of the products a coupon applies to, together with the count of all such
 * products, so TotalCount can exceed the page's size. The raw constructor stores the given list as
 * the page. Each Product carries what a product card needs: sale page id, title, prices, pictures,
 * sold-out state, display tags and promotion prices. The getters return the public fields as they
 * stand.
 */
package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.salepage.PriceDisplayType;
import com.torlanix.graphql.api.fragment.PromotionPrice;

import java.math.BigDecimal;
import java.util.List;

/** One page of the products a coupon applies to, with the count of all of them. */
public class ECouponProductList {
    public List<Product> ProductList;
    /**
     * The count across every page, not the size of ProductList; paging compares the two to decide
     * whether more pages remain.
     */
    public int TotalCount;

    /**
     * Takes a raw List and stores that same list without copying it or checking its elements, so a
     * non-Product element only fails when it is read as a Product.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ECouponProductList(List productList, int totalCount) {
        this.ProductList = productList;
        this.TotalCount = totalCount;
    }

    public List<Product> getProductList() {
        return ProductList;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    /** A product of the coupon's list, as the coupon's product page shows it in a card. */
    public static class Product {
        public int SalePageId;
        public String Title;
        /**
         * Starts at zero, so a Product built without a price reads as zero rather than null;
         * SuggestPrice starts the same way.
         */
        public BigDecimal Price = BigDecimal.ZERO;
        public BigDecimal SuggestPrice = BigDecimal.ZERO;
        public String PicUrl;
        public List<String> PicList;
        public boolean IsSoldOut;
        public String SoldOutActionType;
        public PriceDisplayType PriceDisplayType;
        public BigDecimal PairsPrice;
        public Integer PairsPoints;
        public List<DisplayTagGroup> DisplayTags;
        public List<PromotionPrice> PromotionPriceList;
        public boolean IsRestricted;

        public int getSalePageId() { return SalePageId; }
        public String getTitle() { return Title; }
        public BigDecimal getPrice() { return Price; }
        public BigDecimal getSuggestPrice() { return SuggestPrice; }
        public String getPicUrl() { return PicUrl; }
        public List<String> getPicList() { return PicList; }
        public boolean isSoldOut() { return IsSoldOut; }
        public String getSoldOutActionType() { return SoldOutActionType; }
        public PriceDisplayType getPriceDisplayType() { return PriceDisplayType; }
        public BigDecimal getPairsPrice() { return PairsPrice; }
        public Integer getPairsPoints() { return PairsPoints; }
        public List<DisplayTagGroup> getDisplayTags() { return DisplayTags; }
        public List<PromotionPrice> getPromotionPriceList() { return PromotionPriceList; }
        public boolean isRestricted() { return IsRestricted; }
    }
}
