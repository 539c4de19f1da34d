package com.torlanix.data.model.salepage;

import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotionprice.PricePromotionResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * A sale page in short, as the web API lists it (promotion and reach-quantity lists); the field
 * names are the API's.
 */
public class SalePageShort {
    public int SalePageId;
    public String Title;
    public List<String> PicList;
    public String PicUrl;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public PriceDisplayType priceDisplayType;
    public BigDecimal pairsPrice;
    public int pairsPoints;
    public List<DisplayTagGroup> displayTags;
    public boolean IsSoldOut;
    public TorlanixDate SellingStartDateTime;
    public String SoldOutActionType;
    public List<PricePromotionResponse> promotionPriceList;
    public boolean isRestricted;
}
