package com.torlanix.retrofit;

import com.apollographql.apollo.ApolloClient;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.login.GetCountryProfileListResponse;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import transformer.ApiResultTransformer;

/**
 * Holds the service instances that app.api.init.ApiServiceInitializer builds at start, for the
 * Java-style (RxJava) callers.
 */
public final class TorlaNixApiClient {

    private static final TorlaNixApiClient INSTANCE = new TorlaNixApiClient();

    private WebApiService webApiService;
    private CdnService cdnService;
    public ECouponService eCouponService;
    private LoginApiService tokenApiService;
    private Api2Service o2OService;
    private CmsService cmsService;
    private TrackService trackService;
    private ApolloClient graphQlApiService;
    private ApolloClient webGraphQlApiService;
    private ApolloClient graphQlApiServiceA2P;
    private ApolloClient webGraphQlApiServiceA2P;

    private TorlaNixApiClient() {
    }

    public static TorlaNixApiClient getInstance() {
        return INSTANCE;
    }

    /** The holder itself, under the names its callers reach it by (instance.eCouponService, services.eCouponService). */
    public static final TorlaNixApiClient instance = INSTANCE;
    public static final TorlaNixApiClient services = INSTANCE;
    /** The holder as the promotion pages reach it (client.api: the web API). */
    public static final TorlaNixApiClient client = INSTANCE;
    public WebApiService api;

    /** One e-coupon's detail from the e-coupon server, run on the IO threads and answered on the main thread. */
    public static Flowable<ECouponIncludeDetail> getECouponDetail(long eCouponId, long slaveId, int sellerId) {
        return ApiResultTransformer.transform(INSTANCE.eCouponService.getECouponDetail(eCouponId, slaveId, sellerId));
    }

    /** The login page's calls (LoginPresenter, PhoneNumberInputPresenter), on the web API and login clients. */
    public static Flowable<com.torlanix.data.model.brivanor.RegistrationSettingToggle> getRegistrationSettingToggle(int shopId) {
        return INSTANCE.webApiService.getRegistrationSettingToggle(shopId);
    }

    public static Flowable<com.torlanix.data.model.login.LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatusWithToken(
            int shopId, String token, String source, String device, String version) {
        return INSTANCE.tokenApiService.getThirdpartyMemberRegisterStatusWithToken(shopId, token, source, device, version);
    }

    public static Flowable<com.torlanix.data.model.login.ThirdPartyAuthInfoRoot> getShopThirdpartyAuthInfo(int shopId, String device, String scheme) {
        return INSTANCE.tokenApiService.getShopThirdpartyAuthInfo(shopId, device, scheme);
    }

    public static Flowable<java.util.ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>> getLayoutTemplateData(int shopId, String code) {
        return INSTANCE.webApiService.getLayoutTemplateData(shopId, code);
    }

    public static Flowable<com.torlanix.data.model.login.GetCountryProfileListResponse> getCountryProfileList(int shopId) {
        return INSTANCE.webApiService.getCountryProfileList(shopId);
    }

    /** The third-party login's phone registration (LoginThirdPartyPhoneVerifyFragment's confirm), on the login client. */
    public static Flowable<com.torlanix.data.model.apiresponse.ReturnCode> createThirdpartyMemberRegisterRequest(
            String checksum, String countryCode, int countryProfileId, String cellPhone, int pageType) {
        return INSTANCE.tokenApiService.createThirdpartyMemberRegisterRequest(checksum, countryCode, countryProfileId, cellPhone, pageType);
    }

    /** The notification settings' calls (email setting, referee check), on the web API client. */
    public static WebApiService getNotificationSettingApi() {
        return INSTANCE.webApiService;
    }

    /** The device's push switches, run on the IO threads and answered on the main thread. */
    public static Flowable<com.torlanix.data.model.notify.NotifyProfileReturnCode> getNotifyProfile() {
        return ApiResultTransformer.transform(INSTANCE.webApiService.getNotifyProfile(app.settings.AppConfig.INSTANCE.getMinAppVersion()));
    }

    /** Saves the device's push switches, run on the IO threads and answered on the main thread. */
    public static Flowable<com.torlanix.data.model.apiresponse.ReturnCode> updateNotifyProfile(
            com.torlanix.data.model.notify.NotifyProfileReturnCode profile) {
        return ApiResultTransformer.transform(INSTANCE.webApiService.updateNotifyProfile(app.settings.AppConfig.INSTANCE.getMinAppVersion(), profile));
    }

    public WebApiService getWebApiService() { return webApiService; }
    /** The web API, as the referee store list reads it (instance.service). */
    public WebApiService getService() { return webApiService; }
    /** The web API, as the points-exchange list reads it. */
    public WebApiService getApiService() { return webApiService; }
    public void setWebApiService(WebApiService service) { webApiService = service; api = service; }

    public CdnService getCdnService() { return cdnService; }
    public void setCdnService(CdnService service) { cdnService = service; }

    public ECouponService getECouponService() { return eCouponService; }
    public void setECouponService(ECouponService service) { eCouponService = service; }

    public LoginApiService getTokenApiService() { return tokenApiService; }
    /** The login client under the name the login page's register requests reach it by (instance.memberService). */
    public LoginApiService getMemberService() { return tokenApiService; }
    public void setTokenApiService(LoginApiService service) { tokenApiService = service; }

    public Api2Service getO2OService() { return o2OService; }
    public void setO2OService(Api2Service service) { o2OService = service; }

    public CmsService getCMSService() { return cmsService; }
    public void setCMSService(CmsService service) { cmsService = service; }

    public TrackService getTrackService() { return trackService; }
    public void setTrackService(TrackService service) { trackService = service; }

    /** Client for https://{graphQLServer}/dordaren/graphql (APQ extensions). */
    public ApolloClient getGraphQlApiService() { return graphQlApiService; }
    public void setGraphQlApiService(ApolloClient client) { graphQlApiService = client; }

    /** Client for https://{graphQLServer}/dordaren-cdn/graphql (APQ extensions). */
    public ApolloClient getWebGraphQlApiService() { return webGraphQlApiService; }
    public void setWebGraphQlApiService(ApolloClient client) { webGraphQlApiService = client; }

    /** dordaren client that sends the query document with automatic persisted queries. */
    public ApolloClient getGraphQlApiServiceA2P() { return graphQlApiServiceA2P; }
    public void setGraphQlApiServiceA2P(ApolloClient client) { graphQlApiServiceA2P = client; }

    /** dordaren-cdn client that sends the query document with automatic persisted queries. */
    public ApolloClient getWebGraphQlApiServiceA2P() { return webGraphQlApiServiceA2P; }
    public void setWebGraphQlApiServiceA2P(ApolloClient client) { webGraphQlApiServiceA2P = client; }

    /**
     * A GraphQL query on the dordaren (BFF) client, the persisted-query one when the remote config
     * says so (as GraphQlQueryFlows.queryFlow): each response, then completion; a failed call errors.
     * Answered on the main thread, as this holder's other calls.
     */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> query(Query<D, T, V> query) {
        ApolloClient client = app.settings.AppConfig.INSTANCE.isGraphQLPersistedQueryEnabled()
                ? INSTANCE.graphQlApiServiceA2P : INSTANCE.graphQlApiService;
        return answers(client, query);
    }

    /**
     * A GraphQL query on the dordaren (BFF) CDN client (the persisted-query one when the remote config
     * says so, as GraphQlQueryFlows.queryCdnFlow), answered as {@link #query} answers.
     */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> queryCdn(Query<D, T, V> query) {
        app.api.continuation.GraphQlQueryFlows flows = app.api.continuation.GraphQlQueryFlows.INSTANCE;
        return answers(app.settings.AppConfig.INSTANCE.isGraphQLPersistedQueryEnabled()
                ? flows.getBffPersistedQueryCdnClient() : flows.getBffCdnClient(), query);
    }

    /** {@code query} on {@code client}: each response, then completion; a failed call errors; on the main thread. */
    private static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> answers(
            ApolloClient client, Query<D, T, V> query) {
        return Flowable.<Response<T>>create(emitter -> {
            ApolloCall<T> call = client.query(query);
            emitter.setCancellable(call::cancel);
            call.enqueue(new ApolloCall.Callback<T>() {
                @Override
                public void onResponse(Response<T> response) {
                    emitter.onNext(response);
                }

                @Override
                public void onFailure(ApolloException e) {
                    emitter.tryOnError(e);
                }

                @Override
                public void onStatusEvent(ApolloCall.StatusEvent event) {
                    if (event == ApolloCall.StatusEvent.COMPLETED) emitter.onComplete();
                }
            });
        }, BackpressureStrategy.BUFFER).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
