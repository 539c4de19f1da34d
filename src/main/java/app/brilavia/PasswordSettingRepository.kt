/*
 * Wraps two password API calls in suspend functions that run each call on the IO dispatcher and
 * then unwrap the response body through ResponseUtils.getBodyOrThrow.
 */
package app.brilavia

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.PasswordRegexSettingResult

import app.api.continuation.changePasswordCoroutine
import app.api.continuation.passwordRegexSettingCoroutine
import app.api.init.ResponseUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PasswordSettingRepository {

    suspend fun changeTorlaNixMemberPassword(accessToken: String, password: String, shopId: Int) : LoginReturnCode {
        // The call runs on the IO dispatcher, and the function suspends until it returns.
        val response = withContext(Dispatchers.IO) {
            changePasswordCoroutine(shopId, accessToken, password)
        }
        return ResponseUtils.getBodyOrThrow(response)
    }

    suspend fun getPasswordRegexSetting(shopId: Int): PasswordRegexSettingResult? {
        val response = withContext(Dispatchers.IO) {
            passwordRegexSettingCoroutine(shopId)
        }
        val result : PasswordRegexSettingResult = ResponseUtils.getBodyOrThrow(response)
        // Only return code API0001 yields the parsed result; any other code maps to null rather
        // than an exception.
        return if (result.returnCode == "API0001") {
            result
        } else {
            null
        }
    }
}
