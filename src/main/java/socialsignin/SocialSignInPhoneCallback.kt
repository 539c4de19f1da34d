/*
 * Checks whether the phone number entered on the social sign-in register page is already in use.
 * When the phone input presenter confirms a profile, the callback reads the country and number
 * back from the fragment's presenter and sends them through the view model's repository. It then
 * maps the result onto the view model's phone state or error message. The loading flag is set
 * before the request starts and cleared once it ends.
 */
package socialsignin

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel
import app.dialog2.PhoneNumberInputPresenter
import app.errorhandling.ErrorHandler
import java.util.Locale
import kotlinx.coroutines.launch

class SocialSignInPhoneCallback(private val fragment: SocialSignInRegisterFragment) : PhoneNumberInputPresenter.PhoneNumberInputCallback {
    override fun onProfileConfirmed(countryProfile: CountryProfile, phoneNumber: String) {
        // The callback's own countryProfile and phoneNumber arguments are not read. With no
        // selected country it returns before any state or loading flag changes.
        val profile = fragment.mPhoneNumberInputPresenter.selectedCountry ?: return
        val viewModel = fragment.viewModel
        val cellPhone = fragment.mPhoneNumberInputPresenter.cellPhone

        // When the number is blank, an empty error message is shown and no request is made.
        if (cellPhone.isBlank()) {
            // A blank number gets an empty error state with no request made, so isLoading is never
            // set on this path.
            viewModel.phoneNumberState.value = SocialSignInRegisterViewModel.PhoneCheckState.ErrorMessageState("")
        } else {
            viewModel.isLoading.value = true
            // The request runs in viewModelScope, so it is cancelled along with the view model.
            viewModel.viewModelScope.launch {
                try {
                    val result = viewModel.repository.checkPhoneNumber(
                        profile.aliasCode.uppercase(Locale.ROOT),
                        cellPhone
                    )

                    when {
                        // API3701 means the number already exists, and API3702 carries a message
                        // for the phone field.
                        result.returnCode == "API3701" -> {
                            viewModel.phoneNumberState.value = SocialSignInRegisterViewModel.PhoneCheckState.PhoneNumberExistsState
                        }

                        result.returnCode == "API3702" -> {
                            viewModel.phoneNumberState.value = SocialSignInRegisterViewModel.PhoneCheckState.ErrorMessageState(result.message ?: "")
                        }

                        else -> {
                            // Any other return code goes to the page-wide errorMessage rather than
                            // the phone field, with an empty string when the message is null.
                            viewModel.errorMessage.value = result.message ?: ""
                        }
                    }
                } catch (t: Throwable) {
                    // Failures always go to ErrorHandler here, whereas the register steps only
                    // report them when throwError is set.
                    ErrorHandler.handleError(t)
                } finally {
                    // Clearing the flag in finally stops the spinner even when the call throws.
                    viewModel.isLoading.value = false
                }
            }
        }
    }
}
