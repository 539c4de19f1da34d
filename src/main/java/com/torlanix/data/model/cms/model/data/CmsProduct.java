/*
 * Holds the data for one product shown in a CMS module, and the nested Builder is the only way to
 * create it because the constructor is private. Callers chain Builder setters, each of which
 * stores one value and returns the same Builder, then call build(), which copies every stored
 * value into a new CmsProduct in one step. The product has no setters, so its scalar fields keep
 * their build-time values, while its list fields point to the same list objects that were handed
 * to the Builder. Any value never given to the Builder stays null, and isEmpty() flags a product
 * that has neither an image nor a sale page id.
 */
package com.torlanix.data.model.cms.model.data;

import androidx.annotation.Nullable;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.promotionprice.PricePromotion;
import com.torlanix.data.model.salepage.PriceDisplayType;

import java.math.BigDecimal;
import java.util.List;

public class CmsProduct {

    /**
     * These m-prefixed fields carry no Nullable marker but are still null whenever the Builder
     * never set them, so callers unboxing the Integer, Long or Boolean getters must check for null
     * first.
     */
    private String mImgUrl;
    private Integer mSalePageId;
    private String mModuleKey;
    private BigDecimal mPrice;
    private BigDecimal mSuggestPrice;
    private String mTitle;
    private Integer mSellingQty;
    private Boolean mIsSoldOut;
    private List<String> mPictureList;
    private Boolean mIsApiDataBack;
    private String mStatusDef;
    private String mSalePageCode;
    private Long mSellingStartDateTime;
    private String mSoldOutActionType;
    /**
     * The fields from here down are marked Nullable; like the others they are copied straight from
     * the Builder with no defaults applied.
     */
    @Nullable
    private PriceDisplayType priceDisplayType;
    @Nullable
    private BigDecimal pairsPrice;
    @Nullable
    private Integer pairsPoints;
    @Nullable
    private List<DisplayTagGroup> displayTags;
    @Nullable
    private List<PricePromotion> promotionPrices;
    @Nullable
    private Boolean isRestricted;

    @Nullable
    public List<DisplayTagGroup> getDisplayTags() {
        return displayTags;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public Boolean getIsApiDataBack() {
        return mIsApiDataBack;
    }

    public Boolean getIsSoldOut() {
        return mIsSoldOut;
    }

    public String getModuleKey() {
        return mModuleKey;
    }

    @Nullable
    public Integer getPairsPoints() {
        return pairsPoints;
    }

    @Nullable
    public BigDecimal getPairsPrice() {
        return pairsPrice;
    }

    public List<String> getPictureList() {
        return mPictureList;
    }

    public BigDecimal getPrice() {
        return mPrice;
    }

    @Nullable
    public PriceDisplayType getPriceDisplayType() {
        return priceDisplayType;
    }

    @Nullable
    public List<PricePromotion> getPromotionPrices() {
        return promotionPrices;
    }

    public String getSalePageCode() {
        return mSalePageCode;
    }

    public Integer getSalePageId() {
        return mSalePageId;
    }

    public Integer getSellingQty() {
        return mSellingQty;
    }

    public Long getSellingStartDateTime() {
        return mSellingStartDateTime;
    }

    public String getSoldOutActionType() {
        return mSoldOutActionType;
    }

    public String getStatusDef() {
        return mStatusDef;
    }

    public BigDecimal getSuggestPrice() {
        return mSuggestPrice;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * True only when both the image URL and the sale page id are null. A product built with only a
     * title returns true, and one built with salePageId(5) and no image returns false; title,
     * price and the other fields are never consulted.
     */
    public boolean isEmpty() {
        return mImgUrl == null && mSalePageId == null;
    }

    @Nullable
    public Boolean isRestricted() {
        return isRestricted;
    }

    /**
     * Takes each field from the builder as it stands at this moment. List references are shared
     * with the builder, not copied, so later changes to a list passed to the builder also show
     * through this product's getters.
     */
    private CmsProduct(Builder builder) {
        this.mImgUrl = builder.mImgUrl;
        this.mSalePageId = builder.mSalePageId;
        this.mModuleKey = builder.mModuleKey;
        this.mPrice = builder.mPrice;
        this.mSuggestPrice = builder.mSuggestPrice;
        this.mTitle = builder.mTitle;
        this.mSellingQty = builder.mSellingQty;
        this.mIsSoldOut = builder.mIsSoldOut;
        this.mPictureList = builder.mPictureList;
        this.mIsApiDataBack = builder.mIsApiDataBack;
        this.mStatusDef = builder.mStatusDef;
        this.mSalePageCode = builder.mSalePageCode;
        this.mSellingStartDateTime = builder.mSellingStartDateTime;
        this.mSoldOutActionType = builder.mSoldOutActionType;
        this.priceDisplayType = builder.priceDisplayType;
        this.pairsPrice = builder.pairsPrice;
        this.pairsPoints = builder.pairsPoints;
        this.displayTags = builder.displayTags;
        this.promotionPrices = builder.promotionPrices;
        this.isRestricted = builder.isRestricted;
    }

    /**
     * Mutable collector for CmsProduct values. Each setter overwrites its single field, so calling
     * one twice keeps only the last value. The same Builder may be built more than once, and each
     * build takes a snapshot of the values current at that call.
     */
    public static final class Builder {

        private String mImgUrl;
        private Integer mSalePageId;
        private String mModuleKey;
        private BigDecimal mPrice;
        private BigDecimal mSuggestPrice;
        private String mTitle;
        private Integer mSellingQty;
        private Boolean mIsSoldOut;
        private List<String> mPictureList;
        private Boolean mIsApiDataBack;
        private String mStatusDef;
        private String mSalePageCode;
        private String mCategoryId;
        private Long mSellingStartDateTime;
        private String mSoldOutActionType;
        @Nullable
        private PriceDisplayType priceDisplayType;
        @Nullable
        private BigDecimal pairsPrice;
        @Nullable
        private Integer pairsPoints;
        @Nullable
        private List<DisplayTagGroup> displayTags;
        @Nullable
        private List<PricePromotion> promotionPrices;

        @Nullable
        private Boolean isRestricted;

        public Builder() {
        }

        /**
         * Accepts null, which leaves getDisplayTags() returning null on the built product.
         */
        public Builder displayTags(List<DisplayTagGroup> displayTags) {
            this.displayTags = displayTags;
            return this;
        }

        /**
         * Returns a new object on every call, so two calls give two distinct products with equal
         * field values. Nothing is validated, so building an untouched Builder yields a product
         * whose isEmpty() is true.
         */
        public CmsProduct build() {
            return new CmsProduct(this);
        }

        public Builder imgUrl(String imgUrl) {
            this.mImgUrl = imgUrl;
            return this;
        }

        public Builder isApiDataBack(Boolean isApiDataBack) {
            this.mIsApiDataBack = isApiDataBack;
            return this;
        }

        public Builder isRestricted(Boolean isRestricted) {
            this.isRestricted = isRestricted;
            return this;
        }

        public Builder isSoldOut(Boolean isSoldOut) {
            this.mIsSoldOut = isSoldOut;
            return this;
        }

        public Builder moduleKey(String moduleKey) {
            this.mModuleKey = moduleKey;
            return this;
        }

        public Builder pairsPoints(Integer pairsPoints) {
            this.pairsPoints = pairsPoints;
            return this;
        }

        public Builder pairsPrice(BigDecimal pairsPrice) {
            this.pairsPrice = pairsPrice;
            return this;
        }

        public Builder pictureList(List<String> pictureList) {
            this.mPictureList = pictureList;
            return this;
        }

        public Builder price(BigDecimal price) {
            this.mPrice = price;
            return this;
        }

        public Builder priceDisplayType(PriceDisplayType priceDisplayType) {
            this.priceDisplayType = priceDisplayType;
            return this;
        }

        public Builder promotionPrices(List<PricePromotion> promotionPrices) {
            this.promotionPrices = promotionPrices;
            return this;
        }

        public Builder salePageId(Integer salePageId) {
            this.mSalePageId = salePageId;
            return this;
        }

        /**
         * Fills the field that getSalePageCode() returns on the built product.
         */
        public Builder salepageCode(String salepageCode) {
            this.mSalePageCode = salepageCode;
            return this;
        }

        public Builder sellingQty(Integer sellingQty) {
            this.mSellingQty = sellingQty;
            return this;
        }

        public Builder sellingStartDateTime(Long sellingStartDateTime) {
            this.mSellingStartDateTime = sellingStartDateTime;
            return this;
        }

        public Builder soldOutActionType(String soldOutActionType) {
            this.mSoldOutActionType = soldOutActionType;
            return this;
        }

        public Builder statusDef(String statusDef) {
            this.mStatusDef = statusDef;
            return this;
        }

        public Builder suggestPrice(BigDecimal suggestPrice) {
            this.mSuggestPrice = suggestPrice;
            return this;
        }

        public Builder title(String title) {
            this.mTitle = title;
            return this;
        }
    }
}
