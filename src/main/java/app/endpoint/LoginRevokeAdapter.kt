/*
 * Adapts one target object to three callback interfaces, and each method casts the target to the
 * type it needs: ConverterFactory to build the token revoke request,
 * LoginThirdPartyPhoneVerifyFragment to handle phone-number entry and WalletSdkController to
 * handle activity results. Because the target is held as Any, each instance works only through the
 * interfaces whose cast matches what was passed in, and any other call throws ClassCastException.
 * The revoke path wipes the stored token preferences and then builds a POST. The phone path
 * rejects blank input before it starts an asynchronous check.
 */
package app.endpoint

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import app.base2.StringUtils
import app.dialog2.PhoneNumberInputPresenter
import app.dialogs.FragmentDialogClickListener
import app.login.callbacks.checkPhoneNumberCoroutine
import app.login3.StringResourceIds
import app.wallet.WalletRedirectInfo
import app.wallet.WalletSdkController
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import kotlinx.coroutines.launch
import member.dialog.DialogUtils
import o1.ApiRequest
import s1.RequestParams
import t1.OAuthEndpoint
import y1.UrlBuilder

class LoginRevokeAdapter(val target: Any) : ConverterFactory.RequestBuilder, PhoneNumberInputPresenter.PhoneNumberInputCallback, ActivityResultCallback<Any> {
    override fun buildRequest(params: RequestParams): ApiRequest {
        val factory = target as ConverterFactory
        // The cached token is dropped before the revoke call is built
        val tokenCache = factory.tokenCache
        // clear() removes every entry in the file named by prefsName, and apply() updates memory
        // at once but writes to disk asynchronously.
        tokenCache.context.getSharedPreferences(tokenCache.prefsName, Context.MODE_PRIVATE).edit().clear().apply()
        val endpoint = factory.oauthEndpoint
        val uri = UrlBuilder.buildUri(endpoint.baseUri, "oauth2/v2.1", "revoke")
        // The form body pairs refresh_token with the caller's token and client_id with the
        // factory's channelId, and the POST is sent with an empty header map.
        val body = UrlBuilder.buildParams("refresh_token", params.refreshToken, "client_id", factory.channelId)
        return endpoint.httpClient.post(uri, emptyMap(), body, OAuthEndpoint.revokeParser)
    }

    override fun onProfileConfirmed(countryProfile: CountryProfile, phoneNumberInput: String) {
        val fragment = target as LoginThirdPartyPhoneVerifyFragment
        // A blank number only gets an OK dialog with the format-error text, and no check is
        // started.
        if (StringUtils.isBlank(phoneNumberInput)) {
            DialogUtils.showOkDialog(
                fragment.activity,
                fragment.getString(StringResourceIds.login_main_cellphone_format_error_tip),
                FragmentDialogClickListener(1)
            )
        } else {
            // The loading dialog is shown before the launch, so it is already visible while
            // checkPhoneNumberCoroutine runs in the fragment's loginScope.
            AbstractLoginFragment.getLoadingDialog().show()
            fragment.loginScope.launch { checkPhoneNumberCoroutine(fragment, phoneNumberInput, countryProfile, true) }
        }
    }

    override fun onActivityResult(data: Any) {
        (target as WalletSdkController).handleDeepLink(data as WalletRedirectInfo)
    }
}
