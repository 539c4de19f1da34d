package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.salepage.SalePageRealTimeData;

import com.torlanix.data.model.promotionprice.PricePromotionResponse;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * One sale page as the app reads it: the {@link SalePageV2Info} answer, read through getters that
 * give empty values when the answer has no data. {@link #EMPTY} stands for "no sale page".
 */
public class SalePageWrapper implements Parcelable {
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    private final SalePageV2Info salePageInfo;
    private final SalePageRealTimeData realTimeData;

    public SalePageWrapper(SalePageV2Info salePageInfo) {
        this(salePageInfo, SalePageRealTimeData.EMPTY);
    }

    /** The page's V2 info with its real-time data (EMPTY when the real-time call gave none). */
    public SalePageWrapper(SalePageV2Info salePageInfo, SalePageRealTimeData realTimeData) {
        this.salePageInfo = salePageInfo;
        this.realTimeData = realTimeData;
    }

    private Data data() {
        Data data = salePageInfo.getData();
        return data != null ? data : new Data();
    }

    public SalePageV2Info getSalePageInfo() {
        return salePageInfo;
    }

    /** The pay methods the page offers, in the server's order (empty when none). */
    public List<PayProfileType> getPayProfileTypeList() {
        List<PayProfileType> list = data().PayProfileTypeList;
        return list != null ? list : Collections.<PayProfileType>emptyList();
    }

    /** The page's credit-card instalment plans (empty when none). */
    public List<Installment> getInstallmentList() {
        List<Installment> list = data().InstallmentList;
        return list != null ? list : Collections.<Installment>emptyList();
    }

    /** The shipping types the page offers, in the server's order (empty when none). */
    public List<ShippingType> getShippingTypeList() {
        List<ShippingType> list = data().ShippingTypeList;
        return list != null ? list : Collections.<ShippingType>emptyList();
    }

    public String getSalePageV2InfoReturnCode() {
        return String.valueOf(salePageInfo.getReturnCode());
    }

    public int getSalePageId() {
        return data().SalePageId;
    }

    public String getTitle() {
        return data().Title;
    }

    /** When the page starts selling (null when not set): the product page's calendar reminder. */
    public com.torlanix.data.model.gson.TorlanixDate getSellingStartDateTime() {
        return data().SellingStartDateTime;
    }

    /** The page's service type wire value (app.salepage.ServiceType.fromValue), null when not set. */
    public String getServiceTye() {
        return data().ServiceType;
    }

    public String getShopName() {
        return data().ShopName;
    }

    public BigDecimal getPrice() {
        BigDecimal price = data().Price;
        return price != null ? price : BigDecimal.ZERO;
    }

    public BigDecimal getSuggestPrice() {
        BigDecimal price = data().SuggestPrice;
        return price != null ? price : BigDecimal.ZERO;
    }

    public String getStatusDef() {
        return data().StatusDef;
    }

    public String getSoldOutActionType() {
        return data().SoldOutActionType;
    }

    public boolean isShareToBuy() {
        return data().IsShareToBuy;
    }

    public boolean hasSKU() {
        return data().HasSKU;
    }

    public boolean isPointsPayProduct() {
        return data().IsPointsPayProduct;
    }

    public int getShopCategoryId() {
        return data().ShopCategoryId;
    }

    public String getShopCategoryText() {
        return data().ShopCategoryText;
    }

    public String getPicURL() {
        return data().PicUrl;
    }

    public SalePageKindDef getSalePageKindDef() {
        return SalePageKindDef.from(data().SalePageKindDef);
    }

    /** The page's SKUs; empty when the answer lists none. */
    public List<SKUPropertySet> getSKUPropertySetList() {
        List<SKUPropertySet> list = data().SKUPropertySetList;
        return list != null ? list : Collections.emptyList();
    }

    /** The page's main products (the first one's shipping type tells a regular-order page). */
    public List<Major> getMajorList() {
        List<Major> list = data().MajorList;
        return list != null ? list : Collections.emptyList();
    }

    /** The page's main pictures. */
    public List<SalePageImage> getMainImageList() {
        List<SalePageImage> list = data().MainImageList;
        return list != null ? list : Collections.emptyList();
    }

    /** The pictures of the page's SKUs (each names the first option it shows). */
    public List<SalePageImage> getImageList() {
        List<SalePageImage> list = data().ImageList;
        return list != null ? list : Collections.emptyList();
    }

    /** The points-plus-cash ways to pay for a points-pay page. */
    public List<PointsPayPairs> getPointsPayPairs() {
        List<PointsPayPairs> list = data().PointsPayPairs;
        return list != null ? list : Collections.emptyList();
    }

    /** The promotion prices the page has (null when the answer lists none). */
    public List<PricePromotionResponse> getPromotionPriceList() {
        return data().PromotionPriceList;
    }

    public boolean isShowStockQty() {
        return data().IsShowStockQty;
    }

    /** The lowest SKU price; the page's price when it lists no SKU. */
    public BigDecimal getMinPrice() {
        return skuPrice(false, false);
    }

    /** The highest SKU price; the page's price when it lists no SKU. */
    public BigDecimal getMaxPrice() {
        return skuPrice(false, true);
    }

    /** The lowest SKU suggested price; the page's suggested price when it lists no SKU. */
    public BigDecimal getMinSuggestPrice() {
        return skuPrice(true, false);
    }

    /** The highest SKU suggested price; the page's suggested price when it lists no SKU. */
    public BigDecimal getMaxSuggestPrice() {
        return skuPrice(true, true);
    }

    /** A hidden sale page (reached by its code only, kind "Hidden"). */
    public boolean isHiddenSalePage() {
        return getSalePageKindDef() == SalePageKindDef.Hidden;
    }

    private BigDecimal skuPrice(boolean suggest, boolean max) {
        BigDecimal found = null;
        for (SKUPropertySet sku : getSKUPropertySetList()) {
            BigDecimal price = suggest ? sku.SuggestPrice : sku.Price;
            if (price != null && (found == null || (max ? price.compareTo(found) > 0 : price.compareTo(found) < 0))) {
                found = price;
            }
        }
        return found != null ? found : (suggest ? getSuggestPrice() : getPrice());
    }

    public boolean isShowSoldQty() {
        return data().IsShowSoldQty;
    }

    public int getSoldQty() {
        return data().SoldQty;
    }

    /** Whether the page links to its transaction list ({@link #getTelriNexListUri()}, a path on the web host). */
    public boolean isShowTelriNexList() {
        return data().IsShowTelriNexList;
    }

    public String getTelriNexListUri() {
        return data().TelriNexListUri;
    }

    /** Whether the shown price already leaves e-coupon discounts out. */
    public boolean isDisplayExcludeECouponDiscount() {
        return data().IsDisplayExcludeECouponDiscount;
    }

    /** The free-shipping tag's text; null when the page has none. */
    public String getFreeShippingTag() {
        return data().FreeShippingTag;
    }

    /** A purchase-extra (spend-over gift) page, and its spend threshold (0 when not set). */
    public boolean isPurchaseExtra() {
        return data().IsPurchaseExtra;
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        BigDecimal threshold = data().PurchaseExtraAmountThreshold;
        return threshold != null ? threshold : BigDecimal.ZERO;
    }

    public boolean getCanOverseaShipping() {
        return data().CanOverseaShipping;
    }

    public boolean isAPPOnlyPromotion() {
        return data().IsAPPOnlyPromotion;
    }

    /** Store pickup booking: whether it is on, the days to prepare, the bookable period and the store. */
    public boolean isEnableBookingPickupDate() {
        return data().IsEnableBookingPickupDate;
    }

    public int getPrepareDays() {
        return data().PrepareDays;
    }

    public com.torlanix.data.model.gson.TorlanixDate getAvailablePickupStartDateTime() {
        return data().AvailablePickupStartDateTime;
    }

    public com.torlanix.data.model.gson.TorlanixDate getAvailablePickupEndDateTime() {
        return data().AvailablePickupEndDateTime;
    }

    public int getLocationId() {
        return data().LocationId;
    }

    /** The pay methods' PaymentType codes, in the server's order (empty when none). */
    public List<String> getPayProfileTypeDefList() {
        List<String> list = data().PayProfileTypeDefList;
        return list != null ? list : Collections.<String>emptyList();
    }

    /*
     * Read by the product page, but no query or answer of the tree carries them (Android_salePageQuery,
     * Android_salePage_extraQuery, the real-time info): each gives its type's empty value.
     */

    public String getFirstScreenLeadingYoutubeURL() {
        return null;
    }

    public String getFirstScreenTailingYoutubeURL() {
        return null;
    }

    public List<com.torlanix.data.model.displaytag.DisplayTagGroup> getDisplayTagGroups() {
        return Collections.emptyList();
    }

    public com.torlanix.data.model.salepagegroup.SalePageGroup getSalePageGroup() {
        return null;
    }

    /* No query of the tree carries these either: empty values. */
    public String getShortDescription() {
        return "";
    }

    public String getSubDescript() {
        return "";
    }

    public List<Gift> getGifts() {
        return Collections.emptyList();
    }

    public ProductTypeDef getProductType() {
        return null;
    }

    /** Whether the page sells to adults only: the product page asks the shopper's age before showing it. */
    public boolean isRestricted() {
        return data().IsRestricted;
    }

    /** The promotions running on the page (the extra query's); empty when it lists none. */
    public List<Promotion> getPromotions() {
        List<Promotion> list = data().Promotions;
        return list != null ? list : Collections.emptyList();
    }

    /** The page's e-coupons as one group (null when the answer has none). */
    public List<com.torlanix.data.model.ecoupon.ECouponShopECoupon> getECoupons() {
        return data().ECoupons;
    }

    /** The SKU sheet gets the page in its arguments: the V2 info and the real-time data travel as their Gson JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        dest.writeString(gson.toJson(salePageInfo));
        dest.writeString(gson.toJson(realTimeData));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SalePageWrapper> CREATOR = new Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel in) {
            Gson gson = new Gson();
            SalePageV2Info info = gson.fromJson(in.readString(), SalePageV2Info.class);
            SalePageRealTimeData realTime = gson.fromJson(in.readString(), SalePageRealTimeData.class);
            return new SalePageWrapper(info, realTime != null ? realTime : SalePageRealTimeData.EMPTY);
        }

        @Override
        public SalePageWrapper[] newArray(int size) {
            return new SalePageWrapper[size];
        }
    };
}
