/*
 * Wraps the login API service for phone checks, social logins, LINE channel info and registration
 * status, adding shopId and versionName from the constructor. Methods with non-null results unwrap
 * the response through ResponseUtils.getBodyOrThrow. The Facebook and third-party logins instead
 * return the body, which may be null. All three social logins send the same fixed platform strings
 * plus four referral fields read from an optional LoginContext. A null context sends null for all
 * four.
 */
package login

import app.api.continuation.LoginApiHolder
import app.api.init.ResponseUtils
import app.config2.LoginContext
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import recaptcha.token.TokenRepository

class LoginMainRepository(val shopId: Int, val versionName: String, val recaptchaClient: TokenRepository) {

    suspend fun checkPhoneNumber(phone: String, pn: String): CheckPhoneNumberResponse {
        // The service receives pn first, then phone, the reverse of this method's parameters.
        val response = LoginApiHolder.getLoginApiService().checkPhoneNumber(pn, phone)
        return ResponseUtils.getBodyOrThrow<CheckPhoneNumberResponse>(response)
    }

    suspend fun doFacebookLogin(token: String, loginContext: LoginContext?): LoginReturnCode? {
        val context = loginContext?.referralType
        val channel = loginContext?.referrerMemberId
        val agreement = loginContext?.referrerMemberTagId
        val coupon = loginContext?.useCode
        val response = LoginApiHolder.getLoginApiService().loginFacebookMember(token, this.shopId, "AndroidApp", "Mobile", this.versionName, context, channel, agreement, coupon)
        // A null response, or a missing body such as on an unsuccessful Retrofit reply, yields
        // null instead of an exception.
        return response?.body()
    }

    suspend fun doLineLogin(token: String, loginContext: LoginContext?): LoginReturnResult {
        val context = loginContext?.referralType
        val channel = loginContext?.referrerMemberId
        val agreement = loginContext?.referrerMemberTagId
        val coupon = loginContext?.useCode
        // Unlike the Facebook and third-party logins, this call adds an extra fixed source string
        // before the referral fields.
        val response = LoginApiHolder.getLoginApiService().loginLineMember(token, this.shopId, "AndroidApp", "Mobile", this.versionName, "AppLineLogin", context, channel, agreement, coupon)
        return ResponseUtils.getBodyOrThrow<LoginReturnResult>(response)
    }

    suspend fun doThirdPartyLogin(accessToken: String, loginContext: LoginContext?): LoginReturnCode? {
        val context = loginContext?.referralType
        val channel = loginContext?.referrerMemberId
        val agreement = loginContext?.referrerMemberTagId
        val coupon = loginContext?.useCode
        val response = LoginApiHolder.getLoginApiService().loginThirdpartyMember(accessToken, this.shopId, "AndroidApp", "Mobile", this.versionName, context, channel, agreement, coupon)
        return response?.body()
    }

    suspend fun getLineOAChannelInfo(): LoginLineInfo {
        val response = LoginApiHolder.getLoginApiService().getLineOAChannelInfo(this.shopId)
        return ResponseUtils.getBodyOrThrow<LoginLineInfo>(response)
    }

    suspend fun getMemberRegisterStatus(phone: String, pn: String): LoginReturnResult {
        // Arguments go as shop id, then pn, then phone.
        val response = LoginApiHolder.getLoginApiService().getMemberRegisterStatus(this.shopId, pn, phone)
        return ResponseUtils.getBodyOrThrow<LoginReturnResult>(response)
    }
}
