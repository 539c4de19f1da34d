package app.presenter

import android.view.View
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment
import com.garravio.sdk.wallet.DialogTypeHandler
import com.garravio.sdk.wallet.PasscodeSettingFragment
import com.garravio.sdk.wallet.SmsVerifyDialogFragment
import com.garravio.sdk.wallet.UserStatus
import com.garravio.sdk.wallet.WelcomeFragment
import socialsignin.showDialogSafely

/**
 * The wallet welcome page's next button: [CouponClickHandler]'s welcome-page kind, moved here because that class
 * also casts to CouponProductFragment, which is still out of the build.
 */
class WelcomeNextClickHandler(private val self: WelcomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Users still needing SMS verification get the verify dialog; everyone else goes
        // straight to passcode setup.
        if (self.viewModel.statusState.value == UserStatus.VerificationRequired) {
            val smsVerifyDialogFragment = SmsVerifyDialogFragment()
            // The dialog handles its own result through a handler built around itself.
            smsVerifyDialogFragment.resultCallback = DialogTypeHandler(smsVerifyDialogFragment)
            smsVerifyDialogFragment.showDialogSafely(self.requireActivity().supportFragmentManager, "wallet.verify")
        } else {
            self.requireActivity().navigateToFragment(PasscodeSettingFragment(), mode = NavigationMode.AddStack)
        }
    }
}
