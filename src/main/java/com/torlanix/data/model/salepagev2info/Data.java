package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.promotionprice.PricePromotionResponse;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;

import java.math.BigDecimal;
import java.util.List;

/** A sale page's main info in {@link SalePageV2Info} (Gson names as the fields). */
public class Data {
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
    public String SalePageKindDef;
    public List<SKUPropertySet> SKUPropertySetList;
    public List<Major> MajorList;
    public List<MainImage> MainImageList;
    public List<SalePageImage> ImageList;
    public List<PointsPayPairs> PointsPayPairs;
    public List<PricePromotionResponse> PromotionPriceList;
    public boolean IsShowStockQty;
}
