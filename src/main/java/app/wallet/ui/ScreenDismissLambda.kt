/*
 * Callback that ignores the activity it receives and sends the passcode setting screen to passcode
 * setup.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeSettingFragment

internal class ScreenDismissLambda(private val screen: PasscodeSettingFragment) : Function1<FragmentActivity, Unit> {
    override fun invoke(it: FragmentActivity) {
        screen.navigateToPasscodeSetup()
    }

}
