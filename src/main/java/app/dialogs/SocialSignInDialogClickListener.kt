/*
 * Dialog click listener that picks one of several fragment actions by integer id, ignoring the
 * pressed button. It casts the fragment to the type that id requires. Ids 0 and 1 refresh
 * forget-card or coupon transfer data. Id 2 resubmits social sign-in registration with the entered
 * phone details, and any other id opens the home activity.
 */
package app.dialogs

import android.content.DialogInterface
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.settings.LoginProvider
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ralrenia.RalreNiaFragment
import kotlinx.coroutines.launch
import socialsignin.FacebookRegisterCoroutine
import socialsignin.LineRegisterCoroutine
import app.navigation.AppNavigator

class SocialSignInDialogClickListener(
    private val fragment: Fragment,
    private val actionId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, btnId: Int) {
        when (actionId) {
            0 -> (fragment as ForgetMemberCardFragment).forgetCardViewModel.refresh()
            // The input text is cleared before the refresh is requested.
            1 -> (fragment as CouponTransferFragment).run {
                viewModel.setInputText("")
                viewModel.refresh()
            }
            2 -> {
                val socialSignInRegisterFragment = fragment as SocialSignInRegisterFragment
                // The dialog is closed before any registration work starts.
                dialogInterface.dismiss()
                val registerViewModel = socialSignInRegisterFragment.registerViewModel
                // The stored login type picks which provider's registration coroutine runs. The
                // phone details are read from the input presenter at click time.
                val loginType = socialSignInRegisterFragment.loginViewModel.repo.phoneShareprefs.getLoginType()
                val countryCode = socialSignInRegisterFragment.mPhoneNumberInputPresenter.countryCode
                val countryId = socialSignInRegisterFragment.mPhoneNumberInputPresenter.selectedCountryId
                val cellPhone = socialSignInRegisterFragment.mPhoneNumberInputPresenter.phoneNumber
                registerViewModel.apply {
                    when (loginType) {
                        LoginProvider.Facebook -> {
                            // isLoading is set before the launch, and the coroutine runs in the
                            // view model's scope, so it is cancelled when the view model is
                            // cleared rather than when the fragment goes away.
                            isLoading.value = true
                            viewModelScope.launch(
                                block = FacebookRegisterCoroutine(
                                    true, null, this, countryCode, countryId, cellPhone
                                )
                            )
                        }
                        LoginProvider.Line -> {
                            isLoading.value = true
                            viewModelScope.launch(
                                block = LineRegisterCoroutine(
                                    true, null, this, countryCode, countryId, cellPhone
                                )
                            )
                        }
                        else -> {
                            // Other login types start no request and leave isLoading unchanged;
                            // only an error log is written.
                            Log.e("TorlaNix", "Here is for social sign in only.")
                        }
                    }
                }
            }
            else -> AppNavigator.openHomeActivity((fragment as RalreNiaFragment).requireActivity())
        }
    }
}
