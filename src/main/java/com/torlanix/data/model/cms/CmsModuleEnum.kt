package com.torlanix.data.model.cms

/**
 * The CMS module kinds, named as the BFF names a module's id: the mapper turns an id into its
 * constant with valueOf, so an id not listed here drops the module. MemberCard is added by the app
 * (not sent by the BFF).
 */
enum class CmsModuleEnum {
    HeaderA,
    HeaderB,
    BannerA,
    BannerB,
    BannerC,
    BannerD,
    BannerE,
    BannerF,
    ProductA,
    ProductB,
    ProductC,
    BlogA,
    BlogB,
    ActivityA,
    ActivityB,
    BoardA,
    QuickEntryA,
    SearchA,
    BuyAgainProductA,
    CateringReservation,
    CateringReservationOrders,
    MemberCard,
}
