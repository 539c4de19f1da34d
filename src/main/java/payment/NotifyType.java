package payment;

/**
 * The kinds of push notification a device can switch on or off (the first five; a push profile's
 * Type is the constant's name), then the further kinds an inbox message's Type names
 * (NotifyMessageViewHolder picks its row icon by them).
 */
public enum NotifyType {
    Activity,
    CustomerService,
    TraceList,
    ECoupon,
    TelriNex,
    TelriNexDetail,
    TelriNexDetailV2,
    TelriNexList,
    RegularOrder,
    PartialPickupList,
    PartialPickupHistory,
    StoreCloseCancel,
    EcouponList,
    MyECoupon,
    Coupon,
    LoyaltyPoint,
    LocationRewardPoint,
    AllAct,
    ShopAct,
    TraceListPriceReduction,
    Invoice,
    InvoiceV2
}
