/*
 * Calls the login API for third-party sign-in, always sending the app version, "AndroidApp",
 * "Mobile" and the default locale. The register-status call returns the raw body, while the login
 * call throws through ResponseUtils.getBodyOrThrow.
 */
package app.login

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import app.api.continuation.LoginApiHolder
import app.api.init.ResponseUtils
import app.config2.LoginContext
import app.settings.AppConfig

class ThirdPartyLoginRepo {
    suspend fun getThirdPartyMemberRegisterStatus(user: String): LoginThirdPartyReturnCode? {
        val response = LoginApiHolder.getLoginApiService().getThirdpartyMemberRegisterStatusWithTokenKt(AppConfig.getMinAppVersion(), user, "AndroidApp", "Mobile", AppConfig.getDefaultLocale())
        // A null response or a null body yields null rather than an error.
        return response?.body()
    }

    suspend fun loginThirdPartyMember(user: String, referralLink: LoginContext?): LoginReturnCode {
        val api = LoginApiHolder.getLoginApiService()
        val version = AppConfig.getMinAppVersion()
        val os = "AndroidApp"
        val devType = "Mobile"
        val locale = AppConfig.getDefaultLocale()
        // With no referral context, every referral field is sent as null.
        val referralType = referralLink?.referralType
        val referrerMemberId = referralLink?.referrerMemberId
        val referrerMemberTagId = referralLink?.referrerMemberTagId
        val useCd = referralLink?.useCode
        val response = api.loginThirdpartyMember(user, version, os, devType, locale, referralType, referrerMemberId, referrerMemberTagId, useCd)
        return ResponseUtils.getBodyOrThrow(response)
    }
}
