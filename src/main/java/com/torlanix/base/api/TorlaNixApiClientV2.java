/*
 * Static fields hold the service clients, filled in through the setters. Every getter and wrapper
 * method reads those fields. A field is null until its setter runs, so any call through it depends
 * on that setter having run first.
 */
package com.torlanix.base.api;

import com.apollographql.apollo.ApolloClient;
import io.reactivex.Flowable;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

/**
 * Static access to the services ApiServiceInitializer builds (the same instances
 * com.torlanix.retrofit.TorlaNixApiClient holds). Kotlin callers read the fields, Java callers
 * the getters; getApiService(), getService() and c() all give the web API.
 */
public final class TorlaNixApiClientV2 {

    /**
     * Every field and method is static, so this instance holds no state of its own.
     */
    public static final TorlaNixApiClientV2 INSTANCE = new TorlaNixApiClientV2();

    public static WebApiService webApiService;
    public static CdnService cdnService;
    public static ECouponService eCouponService;
    public static LoginApiService tokenApiService;
    public static Api2Service o2OService;
    public static CmsService cmsService;
    public static TrackService trackService;
    /**
     * The two GraphQL clients have setters but no getters, so callers read the fields directly.
     */
    public static ApolloClient graphQlApiService;
    public static ApolloClient graphQlApiServiceA2P;

    private TorlaNixApiClientV2() {
    }

    public static WebApiService getWebApiService() { return webApiService; }
    /**
     * getApiService and getService return the same field as getWebApiService.
     */
    public static WebApiService getApiService() { return webApiService; }
    public static WebApiService getService() { return webApiService; }
    public static void setWebApiService(WebApiService service) { webApiService = service; }

    public static Flowable<String> getShoppingCartItemCount(String shopId) {
        // Returns the web API's Flowable unchanged, with no scheduler or error handling added
        // here.
        return webApiService.getShoppingCartItemCount(shopId);
    }

    /** The loyalty point page's first call: the shop's VIP display settings (which of its entries show). */
    public static Flowable<com.torlanix.data.model.brivanor.VIPMemberDisplaySettings> getLoyaltyPoint(int shopId) {
        // Returns whatever composeFlowable makes of the web API's Flowable and the given label
        // string.
        return app.resource.ExoChunkExtractorFactory.composeFlowable(webApiService.getVIPMemberDisplaySettings(shopId), "compose(...)");
    }

    public static CdnService getCdnService() { return cdnService; }
    public static void setCdnService(CdnService service) { cdnService = service; }

    public static ECouponService getECouponService() { return eCouponService; }
    /**
     * The setter's name differs from the field's: it assigns eCouponService.
     */
    public static void setECouponApiService(ECouponService service) { eCouponService = service; }

    /** Collects every coupon of the kind the member can collect now (the coupon list's claim-all). */
    public static Flowable<ReturnCode> claimAllCoupon(int minAppVersion, String guid, int sellerId, String couponType) {
        // Passes all four arguments through to the e-coupon service in the same order.
        return eCouponService.claimAllCoupon(minAppVersion, guid, sellerId, couponType);
    }

    /**
     * These four services have no getters here; they are read through their public fields.
     */
    public static void setTokenApiService(LoginApiService service) { tokenApiService = service; }
    public static void setO2OService(Api2Service service) { o2OService = service; }
    public static void setCMSService(CmsService service) { cmsService = service; }
    public static void setTrackService(TrackService service) { trackService = service; }

    public static void setGraphQlApiService(ApolloClient client) { graphQlApiService = client; }
    public static void setGraphQlApiServiceA2P(ApolloClient client) { graphQlApiServiceA2P = client; }
}
