/*
 * Sends the last step of either a password reset or a member register to the login API from inside
 * a coroutine. It then hides the presenter's progress and hands the response body to the matching
 * handler on LoginRegisterPresenter. isResetPassword picks the call, and the birthday, gender,
 * mobile and email sent along are read from userInfo, each null when userInfo is null. A throwable
 * from either call or handler ends with progress hidden, and it reaches ErrorHandler only when
 * isForgetPassword is set.
 */
package app.login.presenter

import app.api.continuation.LoginApiHolder
import app.config2.LoginContext
import app.errorhandling.ErrorHandler

suspend fun checkPasswordCoroutine(
    isForgetPassword: Boolean,
    isResetPassword: Boolean,
    mobileNumber: String,
    countryId: Int,
    password: String,
    verifyCode: String,
    activity: LoginRegisterPresenter,
    userInfo: LoginContext?,
    openAppFlow: Boolean,
    receiveNewsletter: Boolean,
    termsPrivacyStatus: Boolean? = null,
    marketingEmailStatus: Boolean? = null,
    marketingSMSStatus: Boolean? = null,
) {
    try {
        if (isResetPassword) {
            val birthday = userInfo?.birthday
            val gender = userInfo?.gender
            val cellphone = userInfo?.mobile
            val email = userInfo?.email

            // Argument order differs from the register call below: verifyCode comes before
            // versionCode here, and no newsletter or consent flags are sent.
            val resetPasswordResult = LoginApiHolder.loginApiService.finishTorlaNixMemberResetPasswordKt(
                mobileNumber,
                countryId,
                password,
                verifyCode,
                activity.versionCode,
                "AndroidApp",
                "Mobile",
                activity.versionName,
                gender,
                birthday,
                cellphone,
                email,
            )
            // A null body reaches the handler, which ignores it, so progress is hidden first.
            activity.view.hideProgress()
            activity.handleResetResult(resetPasswordResult?.body(), openAppFlow, userInfo)
        } else {
            val birthday = userInfo?.birthday
            val gender = userInfo?.gender
            val cellphone = userInfo?.mobile
            val email = userInfo?.email

            // Here versionCode precedes verifyCode, and the newsletter choice goes with the three
            // nullable consent flags, which default to null when the caller omits them.
            val registerResult = LoginApiHolder.loginApiService.finishTorlaNixMemberRegister(
                mobileNumber,
                countryId,
                password,
                activity.versionCode,
                verifyCode,
                "AndroidApp",
                "Mobile",
                activity.versionName,
                receiveNewsletter,
                termsPrivacyStatus,
                marketingEmailStatus,
                marketingSMSStatus,
                gender,
                birthday,
                cellphone,
                email,
            )
            activity.view.hideProgress()
            activity.handleRegisterResult(registerResult?.body(), userInfo)
        }
    } catch (error: Throwable) {
        // register passes isForgetPassword as false, so on that path an error is dropped apart
        // from hiding progress.
        if (isForgetPassword) {
            ErrorHandler.handleError(error)
        }
        activity.view.hideProgress()
    }
}
