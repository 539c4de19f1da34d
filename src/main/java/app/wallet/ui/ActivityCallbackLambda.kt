/*
 * Callback that ignores the activity it is given and only asks the held fragment to open passcode
 * setup.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeSettingFragment

internal class ActivityCallbackLambda(private val fragment: PasscodeSettingFragment) : Function1<FragmentActivity, Unit> {
  override fun invoke(it: FragmentActivity) {
    fragment.navigateToPasscodeSetup()
  }
}
