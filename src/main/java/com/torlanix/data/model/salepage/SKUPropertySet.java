package com.torlanix.data.model.salepage;

import java.math.BigDecimal;

/** One SKU of a sale page in the sale page info answer (Gson names as the fields). */
public class SKUPropertySet {
    public int SaleProductSKUId;
    /** The SKU's option codes, one a level, joined by ":" (the options' PropertyNameSet). */
    public String PropertyNameSet;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    /** How many can be bought now, at most OnceQty a time; StockQty is the stock. */
    public int SellingQty;
    public int OnceQty;
    public int StockQty;
    public boolean IsShow;
}
