package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.PasswordRegexSettingResult
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Member login and registration on {webServer2}, used through the login client (cookies kept).
 * Its calls take and return com.torlanix.data.model.login types.
 */
interface LoginApiService {
    /** Sets a new password for the member whose access token is given. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/password")
    suspend fun changeTorlaNixMemberPassword(
        @Field("accessToken") accessToken: String,
        @Field("password") password: String,
        @Path("shopId") shopId: Int,
    ): Response<LoginReturnCode>

    /**
     * Finishes a phone member's registration on the set-password page (checkPasswordCoroutine): the
     * number and its country profile, the password, the SMS step's verify code, the opt-in choices
     * and the profile kept with the login (null when none). Path and field names are the stand-in's.
     */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/register")
    suspend fun finishTorlaNixMemberRegister(
        @Field("cellPhone") cellPhone: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("password") password: String,
        @Path("shopId") shopId: Int,
        @Field("verifyCode") verifyCode: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("isReceiveNewsletter") isReceiveNewsletter: Boolean,
        @Field("termsPrivacyStatus") termsPrivacyStatus: Boolean?,
        @Field("marketingEmailStatus") marketingEmailStatus: Boolean?,
        @Field("marketingSMSStatus") marketingSMSStatus: Boolean?,
        @Field("gender") gender: String?,
        @Field("birthday") birthday: String?,
        @Field("cellphone") profileCellphone: String?,
        @Field("email") email: String?,
    ): Response<LoginReturnCode>

    /** Finishes a phone member's password reset on the set-password page; fields as finishTorlaNixMemberRegister. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/password/reset")
    suspend fun finishTorlaNixMemberResetPasswordKt(
        @Field("cellPhone") cellPhone: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("password") password: String,
        @Field("verifyCode") verifyCode: String,
        @Path("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("gender") gender: String?,
        @Field("birthday") birthday: String?,
        @Field("cellphone") profileCellphone: String?,
        @Field("email") email: String?,
    ): Response<LoginReturnCode>

    /** The shop's password rule (length bounds and description). */
    @GET("login/shops/{shopId}/password-regex-setting")
    suspend fun getPasswordRegexSetting(@Path("shopId") shopId: Int): Response<PasswordRegexSettingResult>

    /** Whether a cell phone number (with its country's alias code) can sign up or is a member's already. */
    @FormUrlEncoded
    @POST("login/members/cellphone/check")
    suspend fun checkPhoneNumber(
        @Field("cellPhone") cellPhone: String,
        @Field("countryAlias") countryAlias: String,
    ): Response<CheckPhoneNumberResponse>

    /**
     * Signs a phone member in with the password (the password page: the number's country profile, the
     * number and the password typed); referral fields as loginFacebookMember. The tree names no path
     * for it: this is the stand-in's.
     */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/login")
    suspend fun loginTorlaNixMember(
        @Path("shopId") shopId: Int,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("referralType") referralType: String?,
        @Field("referrerMemberId") referrerMemberId: String?,
        @Field("referrerMemberTagId") referrerMemberTagId: String?,
        @Field("useCode") useCode: String?,
    ): Response<LoginReturnCode>

    /** Signs in with a Facebook access token; the last four fields carry the login's referral (null without one). */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/facebook/login")
    suspend fun loginFacebookMember(
        @Field("accessToken") accessToken: String,
        @Path("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("referralType") referralType: String?,
        @Field("referrerMemberId") referrerMemberId: String?,
        @Field("referrerMemberTagId") referrerMemberTagId: String?,
        @Field("useCode") useCode: String?,
    ): Response<LoginReturnCode>

    /** Signs in with a LINE access token (signUpStep "AppLineLogin"); referral fields as loginFacebookMember. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/line/login")
    suspend fun loginLineMember(
        @Field("accessToken") accessToken: String,
        @Path("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("signUpStep") signUpStep: String,
        @Field("referralType") referralType: String?,
        @Field("referrerMemberId") referrerMemberId: String?,
        @Field("referrerMemberTagId") referrerMemberTagId: String?,
        @Field("useCode") useCode: String?,
    ): Response<LoginReturnResult>

    /** Signs in with the shop's third-party (own account system) access token; referral fields as loginFacebookMember. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/thirdparty/login")
    suspend fun loginThirdpartyMember(
        @Field("accessToken") accessToken: String,
        @Path("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("referralType") referralType: String?,
        @Field("referrerMemberId") referrerMemberId: String?,
        @Field("referrerMemberTagId") referrerMemberTagId: String?,
        @Field("useCode") useCode: String?,
    ): Response<LoginReturnCode>

    /** The shop's LINE official account login channel. */
    @GET("login/shops/{shopId}/line/channel-info")
    suspend fun getLineOAChannelInfo(@Path("shopId") shopId: Int): Response<LoginLineInfo>

    /** Whether the holder of a social login token (provider: the LoginProvider's name) is a member of the shop. */
    @GET("login/shops/{shopId}/members/register-status")
    suspend fun getMemberRegisterStatus(
        @Path("shopId") shopId: Int,
        @Query("token") token: String,
        @Query("provider") provider: String,
    ): Response<LoginReturnResult>

    /**
     * Asks for a member registration with a Facebook login (accessToken: the app's access token
     * from the login answer); the answer says whether a verify code went out.
     */
    @FormUrlEncoded
    @POST("login/members/facebook/register-request")
    suspend fun createFacebookMemberRegisterRequest(
        @Field("accessToken") accessToken: String,
        @Field("facebookAccessToken") facebookAccessToken: String,
        @Field("facebookOpenId") facebookOpenId: String,
        @Field("verifyMethodType") verifyMethodType: Int,
        @Field("memberRegisterMethod") memberRegisterMethod: Int,
    ): Response<LoginReturnCode>

    /** Asks for a member registration with a LINE login (signUpStep "AppLineLogin"). */
    @FormUrlEncoded
    @POST("login/members/line/register-request")
    suspend fun createLineMemberRegisterRequest(
        @Field("lineUserId") lineUserId: String,
        @Field("accessToken") accessToken: String,
        @Field("lineDecodeIDToken") lineDecodeIDToken: String,
        @Field("verifyMethodType") verifyMethodType: Int,
        @Field("memberRegisterMethod") memberRegisterMethod: Int,
        @Field("signUpStep") signUpStep: String,
    ): Response<LoginReturnResult>

    /** A third-party member's register status for the token the shop's login page gave (the login page's third-party login). */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/thirdparty/register-status")
    fun getThirdpartyMemberRegisterStatusWithToken(
        @Path("shopId") shopId: Int,
        @Field("token") token: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
    ): io.reactivex.Flowable<com.torlanix.data.model.login.LoginThirdPartyReturnCode>

    /** The same register status as a suspend call (the form ThirdPartyLoginRepo calls). */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/thirdparty/register-status")
    suspend fun getThirdpartyMemberRegisterStatusWithTokenKt(
        @Path("shopId") shopId: Int,
        @Field("token") token: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
    ): Response<com.torlanix.data.model.login.LoginThirdPartyReturnCode>

    /**
     * Asks for a phone member's registration (the login page's resend after a login error): a verify
     * code goes to the phone of the given country; the reCAPTCHA token comes with it.
     */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/register-request")
    fun createTorlaNixMemberRegisterRequest(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("recaptchaToken") recaptchaToken: String,
    ): io.reactivex.Flowable<LoginReturnCode>

    /**
     * Whether a phone is a member of the shop and how it signs in (the phone login's check; the codes
     * CountryPhoneResultHandler follows): the phone's number and country, the kind of registration, the
     * client's platform strings and the reCAPTCHA token. Path and field names are the stand-in's (the tree names none).
     */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/cellphone/register-status")
    fun getTorlaNixMemberRegisterStatus(
        @Path("shopId") shopId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("countryCode") countryCode: String,
        @Field("registerType") registerType: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("recaptchaToken") recaptchaToken: String,
    ): io.reactivex.Flowable<LoginReturnCode>

    /**
     * Asks for a phone member's password reset: a verify code goes to the phone of the given country
     * (ResetPasswordResultHandler follows the answer). Path and field names are the stand-in's (the tree names none).
     */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/password/reset-request")
    fun createTorlaNixMemberResetPasswordRequest(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("recaptchaToken") recaptchaToken: String,
    ): io.reactivex.Flowable<LoginReturnCode>

    /**
     * Asks for a third-party login member's registration with a phone (the third-party login's phone check
     * page): the login's checksum, the phone's country and number, and the login page's type. Path and field
     * names are the stand-in's (the tree names none).
     */
    @FormUrlEncoded
    @POST("login/members/thirdparty/register-request")
    fun createThirdpartyMemberRegisterRequest(
        @Field("checksum") checksum: String?,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("pageType") pageType: Int,
    ): io.reactivex.Flowable<com.torlanix.data.model.apiresponse.ReturnCode>

    /** The shop's third-party auth (its own login page): whether members sign in there, its URL and button text. */
    @GET("login/shops/{shopId}/thirdparty-auth-info")
    fun getShopThirdpartyAuthInfo(
        @Path("shopId") shopId: Int,
        @Query("device") device: String,
        @Query("scheme") scheme: String,
    ): io.reactivex.Flowable<com.torlanix.data.model.login.ThirdPartyAuthInfoRoot>

    /** The signed-in member's multipass token for the wallet SDK (app version, device GUID, client tag "AndroidApp"). */
    @GET("login/members/multipass-token")
    suspend fun getMultiPassToken(
        @Query("appVersion") appVersion: Int,
        @Query("guid") guid: String,
        @Query("source") source: String,
    ): Response<com.torlanix.data.model.multipass.MultiPassData>

    /*
     * The SMS code page's calls (LoginChecksumRepository). Paths and field names are the stand-in's (the tree
     * names none); each takes the phone (country code, country profile id, number) the code went to.
     */

    /** Confirms a phone member's verify code (signUpStep: Register / CellPhoneVerify / ResetPassword). */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/verify-code/confirm")
    suspend fun confirmTorlaNixMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("verifyCode") verifyCode: String,
        @Field("signUpStep") signUpStep: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("recaptchaToken") recaptchaToken: String,
    ): Response<LoginReturnCode>

    /** Confirms the verify code of a Facebook sign-in's phone, with the sign-up choices and the referral. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/facebook/verify-code/confirm")
    suspend fun confirmFacebookMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("verifyCode") verifyCode: String,
        @Field("accessToken") accessToken: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("isRegister") isRegister: Boolean,
        @Field("isAgreed") isAgreed: Boolean?,
        @Field("isMarketing") isMarketing: Boolean?,
        @Field("isNotify") isNotify: Boolean?,
        @Field("referralType") referralType: String?,
        @Field("referrerMemberId") referrerMemberId: String?,
        @Field("referrerMemberTagId") referrerMemberTagId: String?,
        @Field("useCode") useCode: String?,
    ): Response<LoginReturnCode>

    /** Confirms the verify code of a LINE sign-in's phone (signUpStep "AppLineLogin"), with the referral. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/line/verify-code/confirm")
    suspend fun confirmLineMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("verifyCode") verifyCode: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("signUpStep") signUpStep: String,
        @Field("version") version: String,
        @Field("isRegister") isRegister: Boolean,
        @Field("referralType") referralType: String?,
        @Field("referrerMemberId") referrerMemberId: String?,
        @Field("referrerMemberTagId") referrerMemberTagId: String?,
        @Field("useCode") useCode: String?,
    ): Response<com.torlanix.data.model.login.LoginLineConfirmCodeResult>

    /** Confirms the verify code of a third-party sign-in's phone (accessToken: the shop login's token), with the referral. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/thirdparty/verify-code/confirm")
    suspend fun confirmThirdpartyMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("verifyCode") verifyCode: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("version") version: String,
        @Field("isRegister") isRegister: Boolean,
        @Field("referralType") referralType: String?,
        @Field("referrerMemberId") referrerMemberId: String?,
        @Field("referrerMemberTagId") referrerMemberTagId: String?,
        @Field("useCode") useCode: String?,
    ): Response<LoginReturnCode>

    /** Sends the verify code again by SMS (provider: the sign-in method's value), with a reCAPTCHA token. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/verify-code/resend")
    suspend fun resendVerifyCodeKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("provider") provider: String,
        @Field("signUpStep") signUpStep: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("recaptchaToken") recaptchaToken: String,
    ): Response<LoginReturnCode>

    /** Sends the verify code again by a voice call. */
    @FormUrlEncoded
    @POST("login/shops/{shopId}/members/verify-code/resend-voice")
    suspend fun resendVerifyCodeUseVoiceKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Path("shopId") shopId: Int,
        @Field("provider") provider: String,
        @Field("signUpStep") signUpStep: String,
    ): Response<LoginReturnCode>
}
