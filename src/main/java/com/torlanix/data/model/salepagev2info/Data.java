package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.promotionprice.PricePromotionResponse;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;

import java.math.BigDecimal;
import java.util.List;

/** A sale page's main info in {@link SalePageV2Info} (Gson names as the fields). */
public class Data {
    /** The pay methods the page offers (DeliveryPaymentView's pay rows); null when the answer has none. */
    public List<PayProfileType> PayProfileTypeList;
    /** The pay methods' PaymentType codes, in the same order (DeliveryPaymentView's pay rows); null when the answer has none. */
    public List<String> PayProfileTypeDefList;
    /** The page's credit-card instalment plans; null when the answer has none. */
    public List<Installment> InstallmentList;
    /** The shipping types the page offers (DeliveryPaymentView's shipping rows); null when the answer has none. */
    public List<ShippingType> ShippingTypeList;
    public int SalePageId;
    public String Title;
    public String ShopName;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public String StatusDef;
    public String SoldOutActionType;
    public boolean IsShareToBuy;
    public boolean HasSKU;
    public boolean IsPointsPayProduct;
    public int ShopCategoryId;
    public String ShopCategoryText;
    public String PicUrl;
    /** Whether the page sells to adults only (its main info's isRestricted). */
    public boolean IsRestricted;
    public String SalePageKindDef;
    public com.torlanix.data.model.gson.TorlanixDate SellingStartDateTime;
    public String ServiceType;
    public List<SKUPropertySet> SKUPropertySetList;
    public List<Major> MajorList;
    public List<SalePageImage> MainImageList;
    public List<SalePageImage> ImageList;
    public List<PointsPayPairs> PointsPayPairs;
    public List<PricePromotionResponse> PromotionPriceList;
    public boolean IsShowStockQty;
    /* From the page's extra query (Android_salePage_extraQuery's main info; productdetail.MainInfoPairs). */
    public boolean IsShowSoldQty;
    public int SoldQty;
    public boolean IsShowTelriNexList;
    public String TelriNexListUri;
    public boolean IsDisplayExcludeECouponDiscount;
    /** The best free-shipping tag's text, null when the page has none. */
    public String FreeShippingTag;
    public BigDecimal PurchaseExtraAmountThreshold;
    public boolean IsPurchaseExtra;
    public boolean CanOverseaShipping;
    public boolean IsAPPOnlyPromotion;
    public boolean IsEnableBookingPickupDate;
    public int PrepareDays;
    public com.torlanix.data.model.gson.TorlanixDate AvailablePickupStartDateTime;
    public com.torlanix.data.model.gson.TorlanixDate AvailablePickupEndDateTime;
    public int LocationId;
    /** The promotions running on the page, and its e-coupons (one group, as the coupon answers list them). */
    public List<Promotion> Promotions;
    public List<com.torlanix.data.model.ecoupon.ECouponShopECoupon> ECoupons;

    public Data() {
    }

    /** From the sale page's two BFF main infos (SalePageRepo); null leaves every field empty. */
    public Data(productdetail.MainInfoPair mainInfo) {
        productdetail.MainInfoPairs.fillData(mainInfo, this);
    }
}
