package com.torlanix.data.model.salepage;

/** One SKU of a sale page in the sale page info answer (Gson names as the fields). */
public class SKUPropertySet {
    public int SaleProductSKUId;
}
