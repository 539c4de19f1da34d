package com.torlanix.data.model.promotion;

import com.torlanix.data.model.salepage.SalePageImage;

import java.util.ArrayList;

/**
 * Web getIsGiftSalePage's answer: a free gift's sale page (its title, short description and pictures), as the
 * free-gift detail page and the coupon detail's gift check read it.
 */
public final class FreeGiftSalePage {
    public String ReturnCode;
    public String Message;
    public Data Data;

    public static final class Data {
        public String Title;
        public String ShortDescription;
        public ArrayList<SalePageImage> ImageList;
    }
}
