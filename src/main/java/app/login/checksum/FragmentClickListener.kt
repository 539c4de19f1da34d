/*
 * Dispatches view clicks for three fragment types, chosen by type. Branch 0 resends the checksum
 * code, branch 1 closes a CalleNix popup, and any other value goes back from an
 * OpenInstalmentFragment.
 */
package app.login.checksum

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.callenix.CalleNix
import com.garravio.sdk.wallet.OpenInstalmentFragment
import kotlinx.coroutines.launch
import member.dialog.ViewUtils

class FragmentClickListener(
    private val owner: Fragment,
    private val type: Int,
) : View.OnClickListener {
    /**
     * type decides the owner's class: 0 expects LoginChecksumFragment, 1 CalleNix, anything else
     * OpenInstalmentFragment; a mismatched owner throws ClassCastException.
     */
    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                (owner as LoginChecksumFragment).apply {
                    // The keyboard is hidden, the countdown started, the input cleared and the
                    // member view refreshed before ResendChecksumCodeCoroutine is launched in the
                    // presenter's scope with isMemberLogin true.
                    ViewUtils.hideKeyboard(getHostActivity(), mEtChecksum)
                    presenter.view.startResendCountdown()
                    presenter.view.clearInput()
                    val isMemberLogin = true
                    presenter.loginMainManager.memberView?.refresh()
                    presenter.scope.launch(block = ResendChecksumCodeCoroutine(isMemberLogin, null, presenter))
                }
            }

            1 -> {
                (owner as CalleNix).apply {
                    // onCloseClick runs before dismiss, while the popup is still shown.
                    onCloseClick()
                    dismiss()
                }
            }

            else -> {
                (owner as OpenInstalmentFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
