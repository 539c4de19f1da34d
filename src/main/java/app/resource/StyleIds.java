/*
 * Holds a set of named int values in public static fields, all assigned once in the static
 * initializer when the class is first initialized. The class has no methods and no instances; it
 * serves only to group these fields under one name.
 */
package app.resource;

public final class StyleIds {
    /**
     * The fields are not final, so they are not compile-time constants. A switch case cannot use
     * them, each read goes to the field at run time, and a value written by any class is seen by
     * every later reader.
     */
    public static int Animation;
    public static int BackInStockTabButton;
    public static int CircleShapeAppearance;
    public static int DropDownListView_Torlanix;
    public static int FennoZa_Coupon_Transparent;
    public static int MainChannelTabText;
    public static int NewOrderRadioButtonStyle;
    public static int TorlaNixBottomSheetDialogStyle;
    public static int TorlaNixBottomSheetDialogStyleAnimation;
    public static int NoAnimationTheme;
    public static int NonAllCapsText;
    public static int NormalSkuDialogAnimation;
    public static int NyProgressBar;
    public static int OrderRadioButtonStyle;
    public static int PayTypeTitle;
    public static int PopupMenu_Torlanix;
    public static int ProductSalePageContent;
    public static int RadioButtonGen;
    public static int RetailStoreAddressEditText;
    public static int RetailStoreAddressText;
    public static int RetailStorePickupRadioButton;
    public static int RewardGift_Detail_Toptext;
    public static int RewardPointTime;
    public static int RewardPoint_Bottom_Text;
    public static int RewardPoint_Bottom_Total_Point;
    public static int RewardPoint_pic;
    public static int SalePageLargeItemTextStyle;
    public static int SelectStoreViewPager;
    public static int ShareApp_app_name;
    public static int ShareApp_content;
    public static int SlidingTabLayout_Home;
    public static int Theme_TorlaNix;
    public static int TraceTabButton;
    public static int Widget_GifMoviewView;
    public static int activityTheme;
    public static int memberpoint_point_style;
    public static int memberpoint_title_style;
    public static int o2oStoreDetailSectionContent;
    public static int o2o_txt_bold_333_15_style;
    public static int o2o_txt_bold_666_15_style;
    public static int o2o_txt_bold_black_18_style;
    public static int o2o_txt_normal_333_13_style;
    public static int o2o_txt_normal_666_12_style;
    public static int product_deliver_pay_item;
    public static int product_deliver_pay_item_desc;
    public static int product_pager_viewpager_indicator_margin;
    public static int referee_location_item;
    public static int referee_location_item_title;

    static {
        // Each of the 48 fields declared above gets exactly one assignment in this block. The
        // order differs from the declaration order, which does not matter because no assignment
        // depends on another. Reading any field from another class first runs this block, so no
        // reader sees the default of 0.
        RewardPointTime = 2131952017;
        RewardGift_Detail_Toptext = 2131952016;
        RewardPoint_Bottom_Text = 2131952018;
        RewardPoint_Bottom_Total_Point = 2131952019;
        RewardPoint_pic = 2131952020;
        Theme_TorlaNix = 2131952333;
        OrderRadioButtonStyle = 2131951989;
        NewOrderRadioButtonStyle = 2131951981;
        RadioButtonGen = 2131952012;
        SelectStoreViewPager = 2131952039;
        NyProgressBar = 2131951987;
        PayTypeTitle = 2131951990;
        NonAllCapsText = 2131951985;
        TraceTabButton = 2131952437;
        BackInStockTabButton = 2131951629;
        SlidingTabLayout_Home = 2131952092;
        MainChannelTabText = 2131951946;
        RetailStoreAddressEditText = 2131952013;
        RetailStoreAddressText = 2131952014;
        RetailStorePickupRadioButton = 2131952015;
        ShareApp_app_name = 2131952090;
        ShareApp_content = 2131952091;
        activityTheme = 2131952791;
        CircleShapeAppearance = 2131951894;
        Animation = 2131951619;
        NoAnimationTheme = 2131951984;
        PopupMenu_Torlanix = 2131952005;
        DropDownListView_Torlanix = 2131951906;
        memberpoint_title_style = 2131952804;
        memberpoint_point_style = 2131952803;
        o2o_txt_bold_666_15_style = 2131952807;
        o2o_txt_bold_333_15_style = 2131952806;
        o2o_txt_normal_666_12_style = 2131952810;
        o2o_txt_bold_black_18_style = 2131952808;
        o2o_txt_normal_333_13_style = 2131952809;
        o2oStoreDetailSectionContent = 2131952805;
        ProductSalePageContent = 2131952006;
        NormalSkuDialogAnimation = 2131951986;
        SalePageLargeItemTextStyle = 2131952038;
        TorlaNixBottomSheetDialogStyle = 2131951982;
        TorlaNixBottomSheetDialogStyleAnimation = 2131951983;
        product_deliver_pay_item = 2131952811;
        product_deliver_pay_item_desc = 2131952812;
        referee_location_item = 2131952814;
        referee_location_item_title = 2131952815;
        // Assignment order and value order are independent: this value lies between
        // product_deliver_pay_item_desc and referee_location_item, yet it is assigned after both.
        product_pager_viewpager_indicator_margin = 2131952813;
        FennoZa_Coupon_Transparent = 2131951945;
        // A field added to the declarations also needs its own line in this block. Without one it
        // keeps Java's default of 0.
        Widget_GifMoviewView = 2131952528;
    }
}
