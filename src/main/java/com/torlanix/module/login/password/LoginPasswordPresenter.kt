package com.torlanix.module.login.password

import app.api.continuation.LoginApiHolder
import app.config2.LoginContext
import app.login.afterlogin.AfterLoginHelper
import app.login3.LoginFlowState
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The password page's sign-in: the phone member's number (country code, country profile, number)
 * and the password typed go to the login call (id.LoginPasswordCoroutine); a signed-in member goes
 * on with the after-login steps, any other answer shows the server's message.
 */
class LoginPasswordPresenter(
    val view: LoginPasswordView,
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val shopId: Int,
    private val versionName: String,
    private val afterLoginHelper: AfterLoginHelper,
    private val eventId: String,
) {
    /** Cancelled with the page; its coroutines run on the main thread. */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    /** Set once a sign-in of this page succeeded; cleared before each attempt. */
    var loginCompleted = false

    /** The login call for [password], with the referral [loginContext] carries. */
    suspend fun login(password: String, loginContext: LoginContext): LoginReturnCode? =
        LoginApiHolder.loginApiService.loginTorlaNixMember(
            shopId,
            countryCode,
            countryProfileId,
            phoneNumber,
            password,
            "AndroidApp",
            "Mobile",
            versionName,
            loginContext.referralType,
            loginContext.referrerMemberId,
            loginContext.referrerMemberTagId,
            loginContext.useCode,
        ).body()

    /** API0001 signs the member in (the after-login steps of a login); else the message is shown. */
    fun handleLoginResult(result: LoginReturnCode?, loginContext: LoginContext) {
        if (result != null && result.ReturnCode == "API0001") {
            loginCompleted = true
            afterLoginHelper.startLoginFlow(loginContext, LoginFlowState.TorlaNixLogin, eventId)
        } else {
            view.showLoginError(result?.Message.orEmpty())
        }
    }
}
