package app.presenter

import android.view.View
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragmentForResult
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.garravio.sdk.wallet.DialogTypeHandler
import com.garravio.sdk.wallet.PasscodeSettingFragment
import com.garravio.sdk.wallet.SmsVerifyDialogFragment
import com.garravio.sdk.wallet.UserStatus
import com.garravio.sdk.wallet.WelcomeFragment
import socialsignin.showDialogSafely

/** Shared click listener; [action] selects which kind of screen [target] is. */
class CouponClickHandler(private val target: Any, private val action: Int) : View.OnClickListener {

    /**
     * The action code fixes how target is cast; a mismatched pair throws ClassCastException on
     * click.
     */
    override fun onClick(v: View) {
        when (action) {
            // Action 0 closes the large picture screen as if back were pressed.
            0 -> (target as LargePictureActivity).onBackPressed()
            // Action 1 collapses the product panel.
            1 -> (target as CouponProductFragment).viewModel.setExpanded(false)
            else -> {
                val self = target as WelcomeFragment
                // Users still needing SMS verification get the verify dialog; everyone else goes
                // straight to passcode setup.
                if (self.viewModel.value.statusState.value == UserStatus.VerificationRequired) {
                    val smsVerifyDialogFragment = SmsVerifyDialogFragment()
                    // The dialog handles its own result through a handler built around itself.
                    smsVerifyDialogFragment.setResultCallback(DialogTypeHandler(smsVerifyDialogFragment))
                    smsVerifyDialogFragment.showDialogSafely(self.requireActivity().supportFragmentManager, "wallet.verify")
                } else {
                    self.requireActivity().navigateToFragmentForResult(PasscodeSettingFragment(), navigationMode = NavigationMode.AddStack)
                }
            }
        }
    }
}
