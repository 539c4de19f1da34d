package com.torlanix.data.model.salepage;

/** A sale page picture in the sale page info answer (ImageList): the picture of the SKUs whose first option is SKUPropertyNameSet. */
public class SalePageImage {
    public String PicUrl;
    public String SKUPropertyNameSet;
    public String Type;
}
