/*
 * Holds one int per routing-prefixed name, rising by exactly one per line from 2131889023 to
 * 2131889045 in declaration order; adding an entry mid-list while keeping that run means
 * renumbering every entry after it.
 */
package app.routing;

public final class RouteDestinationIds {
    /**
     * Several stems here reappear unprefixed in LoginResourceIds with unrelated values, as
     * AuthTokenLoginFragment, which is 2131361793 there.
     */
    public static int routingAuthTokenLoginFragment = 2131889023;
    public static int routingCouponDetailActivity = 2131889024;
    public static int routingCouponHistoryFragment = 2131889025;
    public static int routingCouponListTabFragment = 2131889026;
    public static int routingCouponMainActivity = 2131889027;
    public static int routingPribeBexExchangeListActivity = 2131889028;
    public static int routingCouponProductActivity = 2131889029;
    public static int routingCouponSelectStoreWebViewFragment = 2131889030;
    public static int routingExternalDestination = 2131889031;
    public static int routingFDLDestination = 2131889032;
    public static int routingForceResetPasswordFragment = 2131889033;
    public static int routingIndependentThirdPartyLoginWebFragment = 2131889034;
    public static int routingLoginChecksumFragment = 2131889035;
    public static int routingLoginMainActivity = 2131889036;
    public static int routingLoginMainFragment = 2131889037;
    public static int routingLoginPasswordFragment = 2131889038;
    public static int routingLoginRegisterFragment = 2131889039;
    /**
     * Shares its exact name with LoginResourceIds.routingLoginSimpleFragment (2131364299) but
     * holds a different value, so always qualify it with its class.
     */
    public static int routingLoginSimpleFragment = 2131889040;
    public static int routingLoginThirdPartyPhoneVerifyFragment = 2131889041;
    public static int routingLoginThirdPartyReadyWebFragment = 2131889042;
    public static int routingMyCouponTabFragment = 2131889043;
    public static int routingShopCouponDetailActivity = 2131889044;
    public static int routingSocialSignInRegisterFragment = 2131889045;
}
