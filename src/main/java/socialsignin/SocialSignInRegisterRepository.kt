/*
 * Wraps the login API calls used by social sign-in registration. Each call unwraps the response
 * body through ResponseUtils.getBodyOrThrow, so a failed response reaches callers as an exception.
 * The access token and verifyMethodType given to the constructor are attached to both register
 * requests.
 */
package socialsignin

import app.api.continuation.LoginApiHolder
import app.member.auth.SignUpStep
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import app.api.init.ResponseUtils

class SocialSignInRegisterRepository(private val mAccessToken: String, private val verifyMethodType: Int, verifyType: SignUpStep) {
    /**
     * The caller passes the country alias already uppercased.
     */
    suspend fun checkPhoneNumber(alias: String, phone: String): CheckPhoneNumberResponse {
        return ResponseUtils.getBodyOrThrow(
            LoginApiHolder.loginApiService.checkPhoneNumber(
                cellPhone = phone,
                countryAlias = alias
            )
        )
    }

    /**
     * The parameter names shift meaning here. verifyType is sent as memberRegisterMethod, and the
     * accessToken argument is sent as facebookAccessToken, while the stored token goes out as
     * accessToken.
     */
    suspend fun createFacebookRegisterRequest(
        verifyType: Int,
        accessToken: String,
        facebookOpenId: String
    ): LoginReturnCode {
        return ResponseUtils.getBodyOrThrow(
            LoginApiHolder.loginApiService.createFacebookMemberRegisterRequest(
                accessToken = this.mAccessToken,
                facebookAccessToken = accessToken,
                facebookOpenId = facebookOpenId,
                verifyMethodType = this.verifyMethodType,
                memberRegisterMethod = verifyType
            )
        )
    }

    /**
     * The accessToken argument is sent as lineDecodeIDToken, and signUpStep is always
     * "AppLineLogin".
     */
    suspend fun createLineRegisterRequest(
            verifyType: Int,
            accessToken: String,
            userId: String
        ): LoginReturnResult {
            return ResponseUtils.getBodyOrThrow(
                LoginApiHolder.loginApiService.createLineMemberRegisterRequest(
                    lineUserId = userId,
                    accessToken = this.mAccessToken,
                    lineDecodeIDToken = accessToken,
                    verifyMethodType = this.verifyMethodType,
                    memberRegisterMethod = verifyType,
                    signUpStep = "AppLineLogin"
                )
            )
        }
}
