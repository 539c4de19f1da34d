package com.torlanix.data.model.shopapp.home;

/**
 * One component of the shop home template (the field names are the API's): its name ("HotSaleRank",
 * "SpBlog", ...), its slot key ("MobileHome_SpBanner", ...), and a section title's text and
 * decoration.
 */
public class ShopHomeTemplateComponent {
    public String ComponentName;
    public String Key;
    public String Title;
    public boolean DecorationEnable;
    public String DecorationBackgroundColor;
}
