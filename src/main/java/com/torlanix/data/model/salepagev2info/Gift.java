package com.torlanix.data.model.salepagev2info;

/** A gift that comes with a sale page (the product page's gift rows): its sale page, title, picture and stock. */
public class Gift {
    public long SalePageId;
    public String Title;
    public String PicUrl;
    public int SellingQty;
}
