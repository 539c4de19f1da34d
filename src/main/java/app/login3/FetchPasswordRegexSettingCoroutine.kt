/*
 * Loads a password regex setting of the given type through the view model's repository and posts
 * its bounds and description to the view model's LiveData. It raises a flag while the call runs.
 */
package app.login3

import app.errorhandling.ErrorHandler
import com.torlanix.data.model.login.RegexNumbers

suspend fun fetchPasswordRegexSettingCoroutine(
    logErrors: Boolean,
    loginVM: LoginViewModel,
    settingType: Int
) {
    try {
        loginVM.isSocialLoginEnabled.postValue(true)
        val regexResult = loginVM.passwordSettingRepo.getPasswordRegexSetting(settingType)

        if (regexResult != null) {
            val minNumber = regexResult.data.minNumber
            val maxNumber = regexResult.data.maxNumber
            loginVM.regexNumbers.postValue(RegexNumbers(minNumber, maxNumber))

            val description = regexResult.data.description
            loginVM.countryCodes.postValue(description)
        }
    } catch (t: Throwable) {
        if (logErrors) {
            ErrorHandler.handleError(t)
        }
    } finally {
        // Runs on success, on a null result and on failure, so the flag never stays true.
        loginVM.isSocialLoginEnabled.postValue(false)
    }
}
