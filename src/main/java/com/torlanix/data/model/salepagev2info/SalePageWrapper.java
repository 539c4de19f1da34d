package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.salepage.SalePageRealTimeData;

import com.torlanix.data.model.promotionprice.PricePromotionResponse;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * One sale page as the app reads it: the {@link SalePageV2Info} answer, read through getters that
 * give empty values when the answer has no data. {@link #EMPTY} stands for "no sale page".
 */
public class SalePageWrapper {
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

    public String getSalePageV2InfoReturnCode() {
        return String.valueOf(salePageInfo.getReturnCode());
    }

    public int getSalePageId() {
        return data().SalePageId;
    }

    public String getTitle() {
        return data().Title;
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
    public List<MainImage> getMainImageList() {
        List<MainImage> list = data().MainImageList;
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
}
