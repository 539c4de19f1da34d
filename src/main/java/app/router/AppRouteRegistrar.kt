package app.router

import routing.ScreenRouteBuilder

/**
 * The app's own screens in the route table (PackageRouteRegistry builds it at start): each screen's
 * registration binds its class to its route key. A screen joins here once its class is in the build
 * (the other registrations in this package are still left out with their screens).
 */
val AppRouteRegistrar: (ScreenRouteBuilder) -> Unit = { builder ->
    builder.activity(MainActivityRoute)
    builder.activity(ContentFragmentHolderActivityRegistration)
    builder.fragment { TelreMexFragmentRegistration.invoke(this) }
    builder.fragment(BrivaNorFragmentV3Registration)
    builder.fragment(RegularOrderInstructionFragmentRegistration)
    builder.activity(WalletWelcomeActivityRoute)
    builder.activity(MemberCardManagerActivityRegistration)
    builder.fragment(InviteCodeFragmentRegistration)
    builder.fragment(StoreStockQueryFragmentRegistration)
    builder.activity(ProductPageActivityRegistration)
    builder.activity(ProductSpecChartWebActivityRegistration)
    builder.fragment(MemberBindCardFragmentRegistration)
    builder.fragment(PxTelreMexMainFragmentRegistration)
    builder.activity(BarcodeScannerActivityRegistration)
    builder.activity(ScanResultActivityRegistration)
    builder.fragment(ForgetMemberCardFragmentRegistration)
    builder.fragment { VerifyCodeFragmentRegistration.invoke(this) }
    builder.activity(WebViewContentActivityRegistration)
    builder.activity { BrivaNorSettingActivityRegistration.invoke(this) }
    builder.activity(NavigationPageActivityRegistration)
    builder.fragment(CalteLinWebViewFragmentRegistration)
    builder.fragment { StoreStockQueryResultFragmentRegistration.invoke(this) }
    builder.fragment { BrandListFragmentRegistration.invoke(this) }
    builder.fragment(TradesHistoryWebFragmentRegistration)
    builder.fragment(FeverSocialWebFragmentRegistration)
    builder.fragment(MyInvoiceDetailFragmentRoute)
    builder.fragment(MyTelriNexDetailV2FragmentRegistration)
    builder.fragment(BindingFavoriteLocationFragmentRegistration)
    builder.fragment(RegularOrderFragmentRegistration)
    builder.fragment(QuestionInsertFragmentRegistration)
    builder.fragment(MyLocationBooksFragmentRegistration)
    builder.fragment(ShoppingGuideFragmentRoute)
    builder.fragment { PointSwapRelayWebViewRegistration.invoke(this) }
    builder.fragment(VirtualProductWebViewFragmentRoute)
    builder.activity(DesignCloudActivityRoute)
    builder.fragment(IxroRixListFragmentRoute)
    builder.fragment(LocationRefereeListFragmentRegistration)
    builder.fragment { O2OLocationListFragmentRegistration.invoke(this) }
    builder.fragment(MyTelriNexFragmentRegistration)
    builder.fragment(PxWebViewWithControlsFragmentRegistration)
    builder.activity { BrandTelreMexActivityRegistration.invoke(this) }
    builder.fragment(StampPointPageWebFragmentRegistration)
    builder.fragment(RewardPointTabFragmentRegistration)
    builder.activity(MemberLoyaltyPointActivityRoute)
    builder.fragment(ForgottenMemberCardBindFragmentRegistration)
    builder.fragment(CateringReservationDetailFragmentRoute)
    builder.fragment { MemberCardPrivacyPolicyFragmentRegistration.invoke(this) }
}
