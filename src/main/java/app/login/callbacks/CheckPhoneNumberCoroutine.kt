/*
 * Checks a phone number with the login API and, based on the returned code, shows either a confirm
 * dialog or a plain message dialog for the third-party phone verify screen. The confirm dialog is
 * wired to PhoneVerifyConfirmListener and PhoneVerifyCancelListener, so the register request is
 * sent only after the user confirms. The shared progress view on AbstractLoginFragment is hidden
 * in the finally block on every path, including errors.
 */
package app.login.callbacks

import app.api.continuation.LoginApiHolder
import app.api.init.ResponseUtils
import app.errorhandling.ErrorHandler
import app.login3.StringResourceIds
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import java.util.Locale
import member.dialog.DialogUtils

suspend fun checkPhoneNumberCoroutine(
    fragment: LoginThirdPartyPhoneVerifyFragment,
    phoneNumber: String,
    profile: CountryProfile,
    logErrors: Boolean
) {
    try {
        // Upper-casing with Locale.ROOT keeps the result independent of the device locale, so "tw"
        // always becomes "TW".
        val upperAliasCode = profile.aliasCode.uppercase(Locale.ROOT)
        val apiResponse = LoginApiHolder.getLoginApiService().checkPhoneNumber(phoneNumber, upperAliasCode)
        // Any exception thrown here or by the API call above is caught below and is reported only
        // when logErrors is true.
        val body = ResponseUtils.getBodyOrThrow<CheckPhoneNumberResponse>(apiResponse)
        val returnCode = body.returnCode
        if (returnCode == "API3701") {
            val activity = fragment.activity
            DialogUtils.showPasswordForgetDialog(
                activity,
                if (activity != null) {
                    val resources = activity.getResources()
                    if (resources != null) {
                        resources.getString(StringResourceIds.login_thirdparty_next_tip)
                    } else {
                        null
                    }
                } else {
                    null
                },
                PhoneVerifyConfirmListener(fragment, phoneNumber),
                PhoneVerifyCancelListener(fragment)
            )
        } else {
            if (returnCode == "API3702") {
                // When the message is null, neither branch shows a dialog; the two branches differ
                // only in the listener object.
                body.message?.let { DialogUtils.showOkDialog(fragment.activity, it, ApiErrorNoOpListener) }
            } else {
                body.message?.let { DialogUtils.showOkDialog(fragment.activity, it, DefaultErrorNoOpListener) }
            }
        }
    } catch (t: Throwable) {
        if (logErrors) {
            ErrorHandler.handleError(t)
        }
    } finally {
        AbstractLoginFragment.progressView.hideProgress()
    }
}
