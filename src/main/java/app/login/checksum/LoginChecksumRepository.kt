/*
 * Sends phone verification codes to the login API, either to confirm them on one of four login
 * routes (plain member, Facebook, Line, other third party) or to resend them by text or voice.
 * Each method combines the code with the phone and app fields fixed at construction, calls the API
 * returned by LoginApiHolder, and returns the response body. The plain confirm and the text resend
 * fetch a new recaptcha token on every call. The Facebook, Line and third-party confirms send the
 * app version and optional referral data instead. The fields are read-only, so the methods share
 * no changing state and can be called in any order.
 */
package app.login.checksum

import app.api.continuation.LoginApiHolder
import app.api.init.getBodyOrThrow
import app.config2.LoginContext
import app.member.auth.SignUpStep
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import recaptcha.token.TokenRepository

/**
 * verifyType is used only by confirmNormalVerifyCode, resendVerifyType by both resend methods, and
 * thirdPartyToken only by confirmThirdPartyVerifyCode.
 */
class LoginChecksumRepository(
    private val appId: Int,
    private val mVersionName: String,
    val countryCode: String,
    val countryId: Int,
    val cellPhone: String,
    private val thirdPartyToken: String,
    private val verifyType: SignUpStep,
    private val resendVerifyType: SignUpStep,
    private val recaptchaClient: TokenRepository,
) {

    suspend fun confirmNormalVerifyCode(
        verifyCode: String,
    ): LoginReturnCode? {
        // The safe call on the API result means a null result returns null rather than throwing.
        return LoginApiHolder.getLoginApi().confirmTorlaNixMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            appId,
            verifyCode,
            verifyType.value,
            "AndroidApp",
            "Mobile",
            recaptchaClient.getToken(),
        )?.body()
    }

    suspend fun confirmFacebookVerifyCode(
        verifyCode: String,
        facebookToken: String,
        loginContext: LoginContext?,
        isRetry: Boolean,
        isNewUser: Boolean?,
        isBindRequired: Boolean?,
        isMerge: Boolean?,
    ): LoginReturnCode? {
        // Unlike the plain and third-party confirms, body() is called without a null check. A null
        // loginContext sends null for all four referral fields.
        return LoginApiHolder.getLoginApi().confirmFacebookMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            appId,
            verifyCode,
            facebookToken,
            "AndroidApp",
            "Mobile",
            mVersionName,
            isRetry,
            isNewUser,
            isBindRequired,
            isMerge,
            loginContext?.referralType,
            loginContext?.referrerMemberId,
            loginContext?.referrerMemberTagId,
            loginContext?.useCode
        ).body()
    }

    suspend fun confirmLineVerifyCode(
        verifyCode: String,
        loginContext: LoginContext?,
        isRetry: Boolean,
    ): LoginLineConfirmCodeResult {
        // Unlike the other methods, this one returns the non-null value of getBodyOrThrow instead
        // of a nullable body.
        return LoginApiHolder.getLoginApi().confirmLineMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            appId,
            verifyCode,
            "AndroidApp",
            "Mobile",
            "AppLineLogin",
            mVersionName,
            isRetry,
            loginContext?.referralType,
            loginContext?.referrerMemberId,
            loginContext?.referrerMemberTagId,
            loginContext?.useCode
        ).getBodyOrThrow()
    }

    suspend fun confirmThirdPartyVerifyCode(
        verifyCode: String,
        loginContext: LoginContext?,
        isRetry: Boolean,
    ): LoginReturnCode? {
        // thirdPartyToken is passed before verifyCode here, so this argument order must match the
        // API's parameter order.
        return LoginApiHolder.getLoginApi().confirmThirdpartyMemberVerifyCode(
            countryCode,
            countryId,
            cellPhone,
            appId,
            thirdPartyToken,
            verifyCode,
            "AndroidApp",
            "Mobile",
            mVersionName,
            isRetry,
            loginContext?.referralType,
            loginContext?.referrerMemberId,
            loginContext?.referrerMemberTagId,
            loginContext?.useCode
        )?.body()
    }

    /**
     * This method uses resendVerifyType rather than verifyType and fetches a new recaptcha token
     * on each call.
     */
    suspend fun resendVerifyCode(verifyCode: String): LoginReturnCode? {
        return LoginApiHolder.getLoginApi().resendVerifyCodeKt(
            countryCode,
            countryId,
            cellPhone,
            appId,
            verifyCode,
            resendVerifyType.value,
            "AndroidApp",
            "Mobile",
            recaptchaClient.getToken(),
        ).body()
    }

    suspend fun resendVerifyCodeUseVoice(
        verifyCode: String,
    ): LoginReturnCode? {
        // Only the phone identity, app id, code and resend type are sent, with no platform strings
        // or recaptcha token.
        return LoginApiHolder.getLoginApi().resendVerifyCodeUseVoiceKt(
            countryCode,
            countryId,
            cellPhone,
            appId,
            verifyCode,
            resendVerifyType.value,
        ).body()
    }
}
