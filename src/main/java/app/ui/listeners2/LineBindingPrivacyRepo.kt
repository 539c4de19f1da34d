/*
 * Fetches the Android privacy policy for a version and returns its HTML only on return code
 * API0001. Another code or null data gives an empty string, while errors from getBodyOrThrow
 * propagate.
 */
package app.ui.listeners2

import apicode.ApiReturnCode
import app.api.init.ResponseUtils
import app.api.continuation.WebApiClient

class LineBindingPrivacyRepo(val version: Int) {
    suspend fun getLineBindingPrivacyPolicyHtml(): String = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService
            .getLineBindingPrivacyPolicy(version, "Android")
    ).let { linePrivacyPolicyResponse ->
        if (linePrivacyPolicyResponse.returnCode == ApiReturnCode.API0001.toString()) {
            linePrivacyPolicyResponse.data ?: ""
        } else {
            ""
        }
    }
}
